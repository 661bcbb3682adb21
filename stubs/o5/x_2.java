package o5;

import android.media.MediaCodecInfo;
import android.media.MediaCodecInfo.CodecCapabilities;
import android.media.MediaCodecList;
import java.util.ArrayList;
import java.util.List;

/** Stands in for the engine's codec lookup: e asks Android's MediaCodecList for the decoders of a MIME type. */
public final class x_2 {
    /**
     * Each call asks MediaCodecList afresh here, while the engine caches its answer per query and
     * drops decoders known to fail on some devices.
     */
    public static List<p_2> e(String mimeType, boolean secure, boolean tunneling) throws v_2 {
        try {
            List<p_2> decoders = new ArrayList<>();
            for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
                if (info.isEncoder()) {
                    continue;
                }
                for (String type : info.getSupportedTypes()) {
                    CodecCapabilities capabilities = type.equalsIgnoreCase(mimeType) ? info.getCapabilitiesForType(type) : null;
                    if (capabilities != null
                            && (!secure || capabilities.isFeatureSupported(CodecCapabilities.FEATURE_SecurePlayback))
                            && (!tunneling || capabilities.isFeatureSupported(CodecCapabilities.FEATURE_TunneledPlayback))) {
                        decoders.add(new p_2(info.getName(), info.isHardwareAccelerated()));
                    }
                }
            }
            return decoders;
        } catch (RuntimeException e) {
            throw new v_2(e);
        }
    }
}
