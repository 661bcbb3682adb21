/*
 * Orders two objects by the delegate comparator and, only when it returns 0, breaks the tie with a
 * second key chosen by mode. Modes 0 and 1 expect a DolbyTrackComparator delegate and o5.p_2
 * items, and put the larger g first. Mode 2, which the one-argument constructor picks, accepts any
 * delegate and compares field c of y2.p_2 items with q2.f0_2.e0. Any other mode expects a
 * ChainedComparator delegate and sorts y2.p_2 items by g ascending.
 */
package app.playback;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ChainedComparator implements Comparator {
    public final int mode;
    public final Comparator delegate;

    public ChainedComparator(Comparator delegate) {
        this.mode = 2;
        this.delegate = delegate;
    }

    public ChainedComparator(Comparator delegate, int mode) {
        this.mode = mode;
        this.delegate = delegate;
    }

    @Override
    public final int compare(Object left, Object right) {
        switch (mode) {
            case 0: {
                int result = ((DolbyTrackComparator) delegate).compare(left, right);
                // The operands are swapped here, so on a tie the item with the larger g comes
                // first.
                return result == 0
                        ? ComparisonsKt.compareValues(((o5.p_2) right).g, ((o5.p_2) left).g)
                        : result;
            }
            case 1: {
                int result = ((DolbyTrackComparator) delegate).compare(left, right);
                return result == 0
                        ? ComparisonsKt.compareValues(((o5.p_2) right).g, ((o5.p_2) left).g)
                        : result;
            }
            case 2: {
                int result = delegate.compare(left, right);
                return result == 0
                        ? q2.f0_2.e0.compare(((y2.p_2) left).c, ((y2.p_2) right).c)
                        : result;
            }
            default: {
                // A mode outside 0 to 2 casts the delegate to ChainedComparator, so only a nested
                // chain fits here.
                int result = ((ChainedComparator) delegate).compare(left, right);
                return result == 0
                        ? ComparisonsKt.compareValues(((y2.p_2) left).g, ((y2.p_2) right).g)
                        : result;
            }
        }
    }
}
