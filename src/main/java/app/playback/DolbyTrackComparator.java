/*
 * Ranks two decoder infos (o5.p_2) by their names using PlayerViewModel's codec checks, and
 * returns 0 when both get the same flag so ChainedComparator's tie-breaker decides. sortOrder 0
 * puts decoders that are neither Dolby Vision nor HDR10+ first. Any other value puts Dolby Vision
 * decoders first and ignores HDR10+.
 */
package app.playback;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DolbyTrackComparator implements Comparator {
    public final int sortOrder;
    public final PlayerViewModel viewModel;

    public DolbyTrackComparator(PlayerViewModel viewModel, int sortOrder) {
        this.sortOrder = sortOrder;
        this.viewModel = viewModel;
    }

    @Override
    public final int compare(Object left, Object right) {
        switch (sortOrder) {
            case 0: {
                String leftName = ((o5.p_2) left).a;
                Intrinsics.checkNotNullExpressionValue(leftName, "name");
                boolean leftIsDvOrHdr10Plus = PlayerViewModel.isDolbyVisionCodec(viewModel, leftName)
                        || PlayerViewModel.isHdr10PlusCodec(((o5.p_2) left).a);
                String rightName = ((o5.p_2) right).a;
                Intrinsics.checkNotNullExpressionValue(rightName, "name");
                boolean rightIsDvOrHdr10Plus = PlayerViewModel.isDolbyVisionCodec(viewModel, rightName)
                        || PlayerViewModel.isHdr10PlusCodec(((o5.p_2) right).a);
                // compareValues orders false before true, so a plain left decoder against an
                // HDR10+ right one gives -1 and stays ahead.
                return ComparisonsKt.compareValues(leftIsDvOrHdr10Plus, rightIsDvOrHdr10Plus);
            }
            default: {
                String rightName = ((o5.p_2) right).a;
                Intrinsics.checkNotNullExpressionValue(rightName, "name");
                boolean rightIsDv = PlayerViewModel.isDolbyVisionCodec(viewModel, rightName);
                String leftName = ((o5.p_2) left).a;
                Intrinsics.checkNotNullExpressionValue(leftName, "name");
                // The arguments are swapped: a Dolby Vision left decoder against a plain right one
                // gives compareValues(false, true) = -1, so it sorts first.
                return ComparisonsKt.compareValues(rightIsDv, PlayerViewModel.isDolbyVisionCodec(viewModel, leftName));
            }
        }
    }
}
