/*
 * Drives a loaded PlayerViewModel by handing player events straight to its listeners through send,
 * then checks what the view model does. The tests cover error texts, audio and decoder fallbacks,
 * the Dolby Vision rebuild and watchdog, track choice, frame rate, item transitions and the end of
 * playback. Reports are read back from the test server with assertReport, and timed work is
 * advanced with ShadowLooper instead of real waiting.
 */
package app.playback;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.common.collect.ImmutableList;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import tasks.ViewModelTask;

public class PlaybackEventListenerTest extends PlaybackTestBase {
    /**
     * Shared by the 4003 error and the unsupported video group, which show the same text.
     */
    private static final String CODEC_MESSAGE =
            "Codec-Fehler: Dieses Gerät unterstützt dieses Video-Profil (z.B. 10-bit HEVC / DV Pipeline) nicht.";

    private static a5.q0_2 error(int code, String message) {
        // Only the code and the message vary; the other two arguments are the same for every error
        // here.
        return new a5.q0_2(message, null, code, 0L);
    }

    private static a5.w_2 audio(String language, int channels, String mimeType) {
        // Fills a format from the three parameters only; every other field keeps its default.
        a5.w_2 format = new a5.w_2();
        format.d = language;
        format.F = channels;
        format.n = mimeType;
        return format;
    }

    private static a5.j1_2 tracks(a5.i1_2 group) {
        return new a5.j1_2(ImmutableList.of(group));
    }

    @Test
    public void errorMessagesNameTheNetworkTheCodecTheAudioOrTheErrorItself() {
        // Each error replaces the previous message, so each assertion sees only the latest code's
        // text. A code without a fixed text shows the prefix plus the message, or, with no
        // message, the prefix plus unnamed.a().
        PlayerViewModel viewModel = viewModel();
        PlayerViewModel.onPlayerError(viewModel, error(2002, null));
        assertEquals("Verbindung zum Server zu langsam oder unterbrochen.", viewModel.errorMessage.getValue());
        PlayerViewModel.onPlayerError(viewModel, error(4003, null));
        assertEquals(CODEC_MESSAGE, viewModel.errorMessage.getValue());
        PlayerViewModel.onPlayerError(viewModel, error(5001, null));
        assertEquals("Audio-Ausgabe fehlgeschlagen (HDMI/Receiver/Passthrough). Versuche andere Audiospur...",
                viewModel.errorMessage.getValue());
        PlayerViewModel.onPlayerError(viewModel, error(1003, "timed out"));
        assertEquals("Fehler: timed out", viewModel.errorMessage.getValue());
        a5.q0_2 unnamed = error(3001, null);
        PlayerViewModel.onPlayerError(viewModel, unnamed);
        assertEquals("Fehler: " + unnamed.a(), viewModel.errorMessage.getValue());
    }

    @Test
    public void tracksChangedPicksTheGermanSurroundTrackOncePerItem() {
        PlayerViewModel viewModel = viewModel();
        h5.c0_2 player = load(viewModel, "item1", PLAYLIST, "hevc");
        // Of the four formats, the expected pick is index 2, German and six-channel, with its
        // entry in the first flag array true. Index 3 is also German six-channel but is false
        // there, and index 1 has only two channels.
        a5.TrackGroup group = new a5.TrackGroup(1, audio("en", 6, "audio/eac3"), audio("de", 2, "audio/ac3"),
                audio("de", 6, "audio/eac3"), audio("de", 6, "audio/true-hd"));
        a5.j1_2 tracks = tracks(new a5.i1_2(group, new boolean[] {true, true, true, false}, new boolean[] {true, false, false, false}));
        send(player, listener -> listener.o(tracks));
        assertEquals(List.of(2), player.e0().overrides.get(group).b);
        assertEquals("item1", viewModel.preferredTracksItemId);

        // Replaces the overrides with the "cleared" parameters. The same tracks event then leaves
        // them empty, because preferredTracksItemId already names item1 and the pick is made once
        // per item.
        u5.j_2 cleared = new u5.j_2(player.e0());
        cleared.c(1);
        player.r0(cleared.b());
        send(player, listener -> listener.o(tracks));
        assertTrue(player.e0().overrides.isEmpty());
    }

    @Test
    public void anUnsupportedVideoGroupReports4001AndStops() {
        PlayerViewModel viewModel = viewModel();
        h5.c0_2 player = load(viewModel, "item1", PLAYLIST, "hevc");
        // One group of type 2 whose only flag in the first array is false. The view model answers
        // with the codec text and a z0.state of 1, the same value stopPlayback leaves.
        a5.i1_2 video = new a5.i1_2(new a5.TrackGroup(2, new a5.w_2()), new boolean[] {false}, new boolean[] {true});
        send(player, listener -> listener.o(tracks(video)));

        assertEquals(CODEC_MESSAGE, viewModel.errorMessage.getValue());
        assertEquals(1, player.z0.state);
    }

    @Test
    public void aDolbyVisionDecoderErrorRebuildsThePlayerWithoutDolbyVision() {
        PlayerViewModel viewModel = viewModel();
        h5.c0_2 player = loadDolbyVision(viewModel);
        // Error 4001 on a Dolby Vision load. It must produce a new player instance, still on ep1
        // and with preferHdrDecoders off. hdrFallbackItemId records ep1, so the watchdog won't
        // fall back for that item a second time.
        send(player, listener -> listener.c(error(4001, null)));

        h5.c0_2 rebuilt = player(viewModel);
        assertEquals(DV_MESSAGE, viewModel.errorMessage.getValue());
        assertNotSame(player, rebuilt);
        assertEquals("ep1", ((a5.h0_2) rebuilt.items.get(rebuilt.S())).a);
        assertFalse(selector(rebuilt).preferHdrDecoders);
        assertEquals("ep1", viewModel.hdrFallbackItemId);
    }

    @Test
    public void audioErrorsTrySurroundThenStereoThenShowTheMessage() {
        PlayerViewModel viewModel = viewModel();
        h5.c0_2 player = load(viewModel, "item1", PLAYLIST, "hevc");
        a5.TrackGroup group = new a5.TrackGroup(1, audio("de", 6, "audio/eac3"), audio("de", 6, "audio/ac3"),
                audio("de", 2, "audio/mp4a-latm"));
        // Three German formats, with the position at 12,000 ms; each fallback has to keep that
        // position.
        player.tracks = tracks(new a5.i1_2(group, new boolean[] {true, true, true}, new boolean[] {true, false, false}));
        player.B(5, 12_000L);
        player.t0();

        // First audio error: stage 1, and an override on index 1, the other six-channel format.
        send(player, listener -> listener.c(error(5001, null)));
        assertEquals(List.of(1), player.e0().overrides.get(group).b);
        assertEquals(1, viewModel.audioFallbackStage);
        assertEquals(2, player.z0.state);
        assertEquals(12_000L, player.U());

        // A 5002 counts as an audio error as well, moving to stage 2 and index 2, the two-channel
        // format.
        send(player, listener -> listener.c(error(5002, null)));
        assertEquals(List.of(2), player.e0().overrides.get(group).b);
        assertEquals(2, viewModel.audioFallbackStage);

        // A third error after stage 2 has nothing left to try, so only the message is shown.
        send(player, listener -> listener.c(error(5001, null)));
        assertEquals("Keine abspielbare Audiospur gefunden. Lösung: Passthrough aus oder Server-Transcode aktivieren.",
                viewModel.errorMessage.getValue());

        // An item transition clears the audio fallback state, so the next item starts again from
        // stage 0.
        send(player, listener -> listener.k(null, 0));
        assertEquals(0, viewModel.audioFallbackStage);
        assertNull(viewModel.audioFallbackItemId);
    }

    @Test
    public void aDecoderErrorRetriesOncePerItem() {
        PlayerViewModel viewModel = viewModel();
        h5.c0_2 player = load(viewModel, "item1", PLAYLIST, "hevc");
        // Calling p0(false) before each error lets the test tell a retry, which leaves
        // playWhenReady true, from no retry. The first 4003 retries at the same 30,000 ms and
        // records item1; a second 4003 on that item does not retry.
        player.B(5, 30_000L);
        player.t0();
        player.p0(false);
        send(player, listener -> listener.c(error(4003, null)));
        assertEquals("item1", viewModel.decoderFallbackItemId);
        assertEquals(2, player.z0.state);
        assertEquals(30_000L, player.U());
        assertTrue(player.playWhenReady);

        player.p0(false);
        send(player, listener -> listener.c(error(4003, null)));
        assertFalse(player.playWhenReady);
    }

    @Test
    public void aVideoSizeChangeSyncsTheFrameRate() {
        PlayerViewModel viewModel = viewModel();
        h5.c0_2 player = load(viewModel, "item1", PLAYLIST, "hevc");
        // The rate follows d0.y: 50 gives 50, 50.05 is also read as 50, and with d0 null it falls
        // back to the 24 that load passed in.
        player.d0 = new a5.w_2();
        player.d0.y = 50f;
        send(player, listener -> listener.a(new a5.n1_2()));
        assertEquals(50f, viewModel.getVideoFrameRate(), 0f);

        player.d0.y = 50.05f;
        send(player, listener -> listener.a(new a5.n1_2()));
        assertEquals(50f, viewModel.getVideoFrameRate(), 0f);

        player.d0 = null;
        send(player, listener -> listener.a(new a5.n1_2()));
        assertEquals(24f, viewModel.getVideoFrameRate(), 0f);
    }

    @Test
    public void anItemTransitionResetsTheItemsStateAndReportsTheLeftItem() throws Exception {
        PlayerViewModel viewModel = viewModel();
        h5.c0_2 player = load(viewModel, "ep1", PLAYLIST, "hevc");
        // These fields are set by hand so the transition has something to reset. After moving to
        // index 1, the view model takes ep2's title and description from PLAYLIST, sets the frame
        // rate to 0 rather than 24, and sends a stop for ep1 without a position.
        viewModel.decoderFallbackItemId = "ep1";
        viewModel.firstFrameRendered = true;
        send(player, listener -> listener.k((a5.h0_2) player.items.get(1), 1));

        assertNull(viewModel.decoderFallbackItemId);
        assertFalse(viewModel.firstFrameRendered);
        assertEquals(0f, viewModel.getVideoFrameRate(), 0f);
        assertEquals("ep2", viewModel.currentItemId);
        assertEquals("Two", viewModel.title.getValue());
        assertEquals("Second", viewModel.description.getValue());
        assertReport("stop", "ep1", null);
    }

    @Test
    public void withoutAFirstFrameTheWatchdogFallsBack() {
        PlayerViewModel viewModel = viewModel();
        h5.c0_2 player = loadDolbyVision(viewModel);
        // Event w(3) on a Dolby Vision load starts the watchdog job. Advancing the main looper by
        // FIRST_FRAME_TIMEOUT_MS ends its delay with no first frame drawn, so the player is
        // rebuilt without the HDR decoder preference.
        send(player, listener -> listener.w(3));
        assertNotNull(viewModel.dolbyVisionWatchdogJob);
        ShadowLooper.idleMainLooper(ViewModelTask.FIRST_FRAME_TIMEOUT_MS, MILLISECONDS);

        assertEquals(DV_MESSAGE, viewModel.errorMessage.getValue());
        assertNotSame(player, player(viewModel));
        assertFalse(selector(player(viewModel)).preferHdrDecoders);
    }

    @Test
    public void aFirstFrameCancelsTheWatchdog() {
        PlayerViewModel viewModel = viewModel();
        h5.c0_2 player = loadDolbyVision(viewModel);
        send(player, listener -> listener.w(3));
        // The first-frame event goes through player.B.o rather than player.v. It sets
        // firstFrameRendered and clears the job, so 4,000 ms later there is no rebuild and no
        // message.
        player.B.o.e(0, listener -> listener.j(new i5.a_2(), new Object()));
        assertTrue(viewModel.firstFrameRendered);
        assertNull(viewModel.dolbyVisionWatchdogJob);
        ShadowLooper.idleMainLooper(ViewModelTask.FIRST_FRAME_TIMEOUT_MS, MILLISECONDS);

        assertSame(player, player(viewModel));
        assertNull(viewModel.errorMessage.getValue());
    }

    @Test
    public void theEndReportsItsPositionOrWithoutIdsOnlySetsLoading() throws Exception {
        PlayerViewModel viewModel = viewModel();
        h5.c0_2 player = load(viewModel, "item1", PLAYLIST, "hevc");
        // End event w(4) at 60,000 ms: the stop carries 600,000,000 ticks (60,000 × 10,000) and
        // isLoading becomes false. With userId null, the same event sends nothing and leaves
        // isLoading true.
        player.B(5, 60_000L);
        send(player, listener -> listener.w(4));
        assertReport("stop", "item1", 600_000_000L);
        assertEquals(false, viewModel.isLoading.getValue());

        viewModel.userId = null;
        send(player, listener -> listener.w(4));
        assertEquals(true, viewModel.isLoading.getValue());
    }
}
