package app.playback;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the decoder list for a MIME type, reordered by this object's flags and the view model's
 * video range. Only the order and, when HDR10+ decoders are skipped, the membership of the list
 * change here.
 */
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
        ma.k.e(mimeType, "mimeType");
        Iterable decoderInfos = o5.x_2.e(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);
        ma.k.d(decoderInfos, "getDecoderInfos(...)");
        PlayerViewModel viewModel = this.viewModel;
        // The video range counts as HDR when c0 matches any of these four tokens. Any other range
        // takes the ordering at the end of the method.
        boolean isHdrContent = ua.h.c0(viewModel.getVideoRange(), "hdr", true)
                || ua.h.c0(viewModel.getVideoRange(), "dv", true)
                || ua.h.c0(viewModel.getVideoRange(), "dolby", true)
                || ua.h.c0(viewModel.getVideoRange(), "vision", true);
        if (this.preferHdrDecoders && isHdrContent) {
            if (this.skipHdr10PlusDecoders) {
                // Collects every decoder whose name isPlayerViewModel.isHdr10PlusCodec rejects.
                ArrayList filtered = new ArrayList<>();
                for (Object decoderInfo : decoderInfos) {
                    String name = ((o5.p_2) decoderInfo).a;
                    ma.k.d(name, "name");
                    if (!PlayerViewModel.isHdr10PlusCodec(name)) {
                        filtered.add(decoderInfo);
                    }
                }
                // Only drop those decoders if any other decoder is left
                if (!filtered.isEmpty()) {
                    decoderInfos = filtered;
                }
            }
            // HDR path: mode 1 of DolbyTrackComparator looks only at the Dolby Vision flag. Ties
            // fall to field g in ChainedComparator mode 0.
            return z9.l_2.T(decoderInfos, new ChainedComparator(new DolbyTrackComparator(viewModel, 1), 0));
        }
        // Non-HDR path: mode 0 looks at a combined Dolby Vision or HDR10+ flag, then at field g.
        return z9.l_2.T(decoderInfos, new ChainedComparator(new DolbyTrackComparator(viewModel, 0), 1));
    }
}
