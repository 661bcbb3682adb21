/*
 * Reacts to two decoder events for the view model: i checks that decoderName is non-null and calls
 * z0 on the player twice, and j marks the first frame as rendered and calls cancelJob.
 */
package app.playback;

import kotlin.jvm.internal.Intrinsics;

public final class DecoderEventListener implements i5.b_2 {
    public final PlayerViewModel viewModel;
    public final h5.c0_2 player;

    public DecoderEventListener(PlayerViewModel viewModel, h5.c0_2 player) {
        this.viewModel = viewModel;
        this.player = player;
    }

    @Override
    public final void i(i5.a_2 eventTime, String decoderName) {
        Intrinsics.checkNotNullParameter(decoderName, "decoderName");
        h5.c0_2 player = this.player;
        player.z0();
        player.z0();
    }

    @Override
    public final void j(i5.a_2 eventTime, Object output) {
        Intrinsics.checkNotNullParameter(output, "output");
        PlayerViewModel viewModel = this.viewModel;
        // PlaybackEventListener.w resets this flag to false just before it starts the Dolby Vision
        // watchdog.
        viewModel.firstFrameRendered = true;
        viewModel.cancelJob();
    }
}
