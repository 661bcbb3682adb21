/*
 * Coroutine block body that returns one stored boolean from SettingsStore, chosen by mode, so that
 * the switches can be read inside a coroutine. invoke ignores its scope and continuation and
 * returns the value at once, autoboxed to Boolean.
 */
package app.playback;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import settings.SettingsStore;

/**
 * Reads one stored switch: Dolby Vision (mode 0), frame-rate matching (mode 1) or passthrough
 * (mode 2).
 */
public final class SettingFlagTask implements Function2<Object, Continuation<? super Boolean>, Object> {
    public final SettingsStore settings;
    /**
     * 0 reads Dolby Vision and 1 reads frame-rate matching; any other value, not only 2, falls
     * through to passthrough.
     */
    public final int mode;

    public SettingFlagTask(SettingsStore settings, Continuation<? super Boolean> completion, int mode) {
        this.settings = settings;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object scope, Continuation<? super Boolean> completion) {
        // Each switch reads false until something writes it, which is SettingsStore's default.
        switch (mode) {
            case 0:
                return settings.isDolbyVisionEnabled();
            case 1:
                return settings.isFrameRateMatchingEnabled();
            default:
                return settings.isPassthroughEnabled();
        }
    }
}
