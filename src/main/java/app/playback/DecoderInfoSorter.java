/*
 * Supplies the decoder list for a MIME type by fetching the matching decoder infos from o5.x_2.e
 * and returning them sorted by HDR capability. When preferHdrDecoders is set and the view model's
 * video range looks like HDR, decoders that isHdr10PlusCodec accepts may be dropped first, and
 * Dolby Vision decoders are placed first. Otherwise Dolby Vision and HDR10+ decoders move to the
 * end. In both orders ties fall to ChainedComparator, which puts the larger g first. The sort is
 * stable, so fully equal entries keep the order o5.x_2.e gave.
 */
package app.playback;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DecoderInfoSorter implements o5.t_2 {
    public final PlayerViewModel viewModel;
    public final boolean preferHdrDecoders;
    public final boolean skipHdr10PlusDecoders;

    public DecoderInfoSorter(PlayerViewModel viewModel, boolean preferHdrDecoders, boolean skipHdr10PlusDecoders) {
        this.viewModel = viewModel;
        this.preferHdrDecoders = preferHdrDecoders;
        this.skipHdr10PlusDecoders = skipHdr10PlusDecoders;
    }

    @Override
    public final List a(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) throws o5.v_2 {
        Intrinsics.checkNotNullParameter(mimeType, "mimeType");
        // The three arguments are passed through unchanged, and a failed lookup surfaces as the
        // declared o5.v_2.
        Iterable decoderInfos = o5.x_2.e(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);
        Intrinsics.checkNotNullExpressionValue(decoderInfos, "getDecoderInfos(...)");
        PlayerViewModel viewModel = this.viewModel;
        // The video range counts as HDR when it contains any of these four tokens. Any other range
        // takes the ordering at the end of the method.
        boolean isHdrContent = StringsKt.contains(viewModel.getVideoRange(), "hdr", true)
                || StringsKt.contains(viewModel.getVideoRange(), "dv", true)
                || StringsKt.contains(viewModel.getVideoRange(), "dolby", true)
                || StringsKt.contains(viewModel.getVideoRange(), "vision", true);
        // The HDR10+ filter applies only in this branch; with preferHdrDecoders off, even HDR
        // content gets the ordering at the end.
        if (this.preferHdrDecoders && isHdrContent) {
            if (this.skipHdr10PlusDecoders) {
                // Collects every decoder whose name PlayerViewModel.isHdr10PlusCodec rejects.
                ArrayList filtered = new ArrayList<>();
                for (Object decoderInfo : decoderInfos) {
                    String name = ((o5.p_2) decoderInfo).a;
                    Intrinsics.checkNotNullExpressionValue(name, "name");
                    if (!PlayerViewModel.isHdr10PlusCodec(name)) {
                        filtered.add(decoderInfo);
                    }
                }
                // Only drop those decoders if any other decoder is left
                if (!filtered.isEmpty()) {
                    decoderInfos = filtered;
                }
            }
            // Example: a Dolby Vision decoder listed after a plain one moves ahead of it, whatever
            // their g values.
            return CollectionsKt.sortedWith(decoderInfos, new ChainedComparator(new DolbyTrackComparator(viewModel, 1), 0));
        }
        // A decoder that is Dolby Vision or HDR10+ sorts after every decoder that is neither.
        return CollectionsKt.sortedWith(decoderInfos, new ChainedComparator(new DolbyTrackComparator(viewModel, 0), 1));
    }
}
