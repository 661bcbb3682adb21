/*
 * Checks how ChainedComparator breaks ties. It sorts y2.p_2 items with Kotlin's sortedWith and
 * compares their c and g fields, joined into strings.
 */
package app.playback;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.junit.Test;

public class ChainedComparatorTest {
    /**
     * Returns each sorted item's c followed by g, so ("a", true) reads "atrue". sortedWith is
     * stable, but each expected list fixes an order in which no two items end up equal.
     */
    private static List<String> sorted(Comparator comparator, y2.p_2... items) {
        List<String> keys = new ArrayList<>();
        for (Object item : CollectionsKt.sortedWith(List.of(items), comparator)) {
            keys.add(((y2.p_2) item).c + ((y2.p_2) item).g);
        }
        return keys;
    }

    @Test
    public void mode2BreaksTiesOfAnyComparatorByC() {
        // byG alone ties the two false items. The expected afalse before bfalse shows that the tie
        // falls to c, while atrue still comes last because false orders before true.
        Comparator<Object> byG = Comparator.comparing(item -> ((y2.p_2) item).g);
        assertEquals(List.of("afalse", "bfalse", "atrue"),
                sorted(new ChainedComparator(byG), new y2.p_2("b", false), new y2.p_2("a", true), new y2.p_2("a", false)));
    }

    @Test
    public void theDefaultModeBreaksTiesOfAChainedComparatorByG() {
        Comparator<Object> byLength = Comparator.comparing(item -> ((y2.p_2) item).c.length());
        // byLength ties x/true with x/false at length 1. The inner one-argument comparator still
        // ties them, since both c values are x, so the outer one, built with 3, settles the tie by
        // g with false first. yy stays last at length 2.
        assertEquals(List.of("xfalse", "xtrue", "yyfalse"), sorted(new ChainedComparator(new ChainedComparator(byLength), 3),
                new y2.p_2("yy", false), new y2.p_2("x", true), new y2.p_2("x", false)));
    }
}
