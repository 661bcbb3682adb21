package a5;

import android.net.Uri;
import java.util.List;

/** Stands in for a media item's local configuration: a its Uri, b its MIME type. */
public final class e0_2 {
    public final Uri a;
    public final String b;

    /**
     * The DRM, stream keys, subtitles and image duration are dropped here, while the engine's
     * configuration keeps them.
     */
    public e0_2(Uri uri, String mimeType, Object drm, List streamKeys, List subtitles, long imageDurationMs) {
        this.a = uri;
        this.b = mimeType;
    }
}
