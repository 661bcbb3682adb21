package h5;

import java.util.HashMap;

/** Stands in for the engine's load control; a checks one buffer setting against another. */
public final class g_2 {
    /**
     * Every setting is dropped here, while the engine's load control keeps and uses them.
     */
    public g_2(v5.e_2 allocator, int minBufferAudioMs, int minBufferVideoMs, int maxBufferAudioMs, int maxBufferVideoMs,
            int bufferForPlaybackMs, int bufferForPlaybackLiveMs, int bufferForPlaybackAfterRebufferMs,
            int bufferForPlaybackAfterRebufferLiveMs, boolean prioritizeTimeOverSize, HashMap backBufferDurationsMs) {
    }

    public static void a(int value, int min, String name, String minName) {
        if (value < min) {
            throw new IllegalArgumentException(name + " cannot be less than " + minName);
        }
    }
}
