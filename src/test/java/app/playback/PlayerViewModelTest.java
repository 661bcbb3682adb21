/*
 * Tests loadItem, stopPlayback, setCurrentItem and reloadCurrentItem on a real view model under
 * Robolectric. They cover how the playlist is matched and queued, how settings and display change
 * the player build and the decoder order, and what reaches the server. ShadowMediaCodecList
 * supplies the registered decoders, and ShadowLog captures the report log.
 */
package app.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.example.jellyclient2025.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaCodecList;

import settings.SettingsStore;

public class PlayerViewModelTest extends PlaybackTestBase {
    @Test
    public void loadItemQueuesTheMatchedPlaylistAndFollowsTheSettings() throws Exception {
        // All three switches are on and the display has HDR type 1, so each setting can be seen in
        // the built player.
        setting(SettingsStore.DOLBY_VISION, true);
        setting(SettingsStore.PASSTHROUGH, true);
        setting(SettingsStore.FRAME_RATE_MATCHING, true);
        hdrTypes(1);
        PlayerViewModel viewModel = viewModel();
        // Neither the id nor the title matches; the URL does once its query is cut off. An entry
        // without a URL is passed over and queued without one.
        viewModel.loadItem("http://127.0.0.1/ep2.mkv?start=1", "Other", "", "", "x", "user1", 7000L,
                List.of(new PlaylistEntry("extra", "Extra", "", null), PLAYLIST.get(0), PLAYLIST.get(1)),
                "", null, "", 0L, "hevc", "", 0f, "", PlayerViewModel.EMPTY_LIST);
        // The queue holds all three entries: the one without a URL at index 0, with a null b, and
        // ep2 at index 2, at 7,000 ms.
        h5.c0_2 player = player(viewModel);

        assertEquals("ep2", viewModel.currentItemId);
        assertEquals(3, player.items.size());
        assertNull(((a5.h0_2) player.items.get(0)).b);
        assertEquals(2, player.S());
        assertEquals(7000L, player.U());
        assertTrue(selector(player).preferHdrDecoders);
        assertTrue(selector(player).skipHdr10PlusDecoders);
        // With the switches on, these read 1, Integer.MAX_VALUE and 1; the next test, with the
        // switches off, reads 2, 6 and 0.
        assertEquals(1, player.builder.renderersFactory.a);
        assertEquals(Integer.MAX_VALUE, player.e0().n);
        assertEquals(1, player.builder.p);
        assertReport("start", "ep2", null);
    }

    @Test
    public void anItemOutsideThePlaylistPlaysAloneAndATrailerSendsNoStartReport() throws Exception {
        // Types 1 and 4 are on the display but no switch is on, so preferHdrDecoders stays off.
        hdrTypes(1, 4);
        PlayerViewModel viewModel = viewModel();
        // trailer_1 is in no playlist entry, so no episodes are kept and the item plays alone,
        // with the HLS MIME type for its .m3u8 URL.
        viewModel.loadItem("http://127.0.0.1/trailer.m3u8", "Trailer", "", "", "trailer_1", "user1", 0L, PLAYLIST,
                "", null, "", 0L, "hevc", "", 0f, "", PlayerViewModel.EMPTY_LIST);
        h5.c0_2 player = player(viewModel);

        assertTrue(viewModel.getEpisodes().isEmpty());
        assertEquals(1, player.items.size());
        assertEquals("application/x-mpegURL", ((a5.h0_2) player.items.get(0)).b.b);
        assertFalse(selector(player).preferHdrDecoders);
        assertEquals(2, player.builder.renderersFactory.a);
        assertEquals(6, player.e0().n);
        assertEquals(0, player.builder.p);
        // After the stop there is exactly one report, the stop itself, so the trailer never sent a
        // start.
        viewModel.stopPlayback();
        awaitReport("stop");
        assertEquals(1, server.reports.size());
    }

    @Test
    public void decodersForHdrPreferDolbyVisionAndDropHdr10PlusAndForSdrGoLast() throws Exception {
        // Four HEVC decoders are registered, and every name except sw.hevc is
        // hardware-accelerated.
        for (String name : new String[] {"sw.hevc", "c2.dolby.hevc", "hw.hevc.hdr10plus", "hw.hevc"}) {
            MediaCodecInfo.CodecCapabilities capabilities = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                    .setMediaFormat(MediaFormat.createVideoFormat("video/hevc", 1920, 1080)).setColorFormats(new int[0])
                    .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[0]).build();
            ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(name)
                    .setIsHardwareAccelerated(!name.startsWith("sw")).setCapabilities(capabilities).build());
        }
        PlayerViewModel viewModel = viewModel();
        DecoderInfoSorter selector = selector(loadDolbyVision(viewModel));
        // With Dolby Vision, the dolby decoder comes first and the hdr10plus one is dropped, in
        // line with skipHdr10PlusDecoders.
        assertEquals(List.of("c2.dolby.hevc", "hw.hevc", "sw.hevc"), names(selector.a("video/hevc", false, false)));

        // Loading plain hevc on the same view model and asking the same selector again puts
        // hardware first, then software, with the two HDR decoders last.
        load(viewModel, "ep1", PLAYLIST, "hevc");
        assertEquals(List.of("hw.hevc", "sw.hevc", "c2.dolby.hevc", "hw.hevc.hdr10plus"),
                names(selector.a("video/hevc", false, false)));
    }

    private static List<String> names(List decoders) {
        List<String> names = new ArrayList<>();
        for (Object decoder : decoders) {
            names.add(((o5.p_2) decoder).a);
        }
        return names;
    }

    @Test
    public void stopReportsThePositionReleasesThePlayerAndClearsTheState() throws Exception {
        PlayerViewModel viewModel = viewModel();
        h5.c0_2 player = load(viewModel, "item1", PLAYLIST, "hevc");
        // At 90,000 ms the stop carries 900,000,000 ticks; afterwards the released flags are set,
        // z0.state is 1 and no player is left.
        player.B(5, 90_000L);
        viewModel.stopPlayback();

        assertReport("stop", "item1", 900_000_000L);
        assertTrue(player.t0);
        assertTrue(player.v.released);
        assertEquals(1, player.z0.state);
        assertTrue(((v5.g_2) player.D).c.a.isEmpty());
        assertNull(viewModel.getPlayer());
    }

    @Test
    public void switchingReportsTheLeftItemAndResetsItsState() throws Exception {
        PlayerViewModel viewModel = viewModel();
        load(viewModel, "ep1", PLAYLIST, "hevc");
        // Stage 2 and a decoder fallback id are set first so the switch has state to reset; the
        // item that was left is reported without a position.
        viewModel.audioFallbackStage = 2;
        viewModel.decoderFallbackItemId = "ep1";
        viewModel.setCurrentItem("ep2");

        assertReport("stop", "ep1", null);
        assertEquals("Two", viewModel.title.getValue());
        assertEquals("Second", viewModel.description.getValue());
        assertEquals(0, viewModel.audioFallbackStage);
        assertNull(viewModel.decoderFallbackItemId);
    }

    @Test
    public void reloadRebuildsThePlayerAtTheCurrentPositionWithoutToneMapping() throws Exception {
        setting(SettingsStore.DOLBY_VISION, true);
        hdrTypes(1);
        PlayerViewModel viewModel = viewModel();
        // A resumed start; the reload still takes the position it reads from the player.
        viewModel.loadItem("http://127.0.0.1/ep1.mkv", "One", "", "", "ep1", "user1", 30_000L, PLAYLIST,
                "", null, "", 0L, "dvhe.05", "", 0f, "", PlayerViewModel.EMPTY_LIST);
        h5.c0_2 player = player(viewModel);
        assertEquals(30_000L, player.U());
        assertTrue(selector(player).preferHdrDecoders);
        // Moves the position to 42,000 ms; the rebuilt player must start there, not at the 30,000
        // ms given to loadItem.
        player.B(5, 42_000L);
        PlayerViewModel.reloadCurrentItem(viewModel);

        h5.c0_2 rebuilt = player(viewModel);
        assertNotSame(player, rebuilt);
        assertTrue(player.t0);
        // Index 0 is ep1 in PLAYLIST, the current item.
        assertEquals(0, rebuilt.S());
        assertEquals(42_000L, rebuilt.U());
        assertFalse(selector(rebuilt).preferHdrDecoders);
    }

    @Test
    public void reloadWithoutAPlaylistEntryTakesThePlayersOwnItem() {
        PlayerViewModel viewModel = viewModel();
        // With EMPTY_LIST, reload has no playlist entry to take a URL from.
        load(viewModel, "solo", PlayerViewModel.EMPTY_LIST, "hevc");
        PlayerViewModel.reloadCurrentItem(viewModel);

        assertEquals("http://127.0.0.1/solo.mkv", ((a5.h0_2) player(viewModel).items.get(0)).b.a.toString());
    }

    @Test
    public void aRefusedReportIsLoggedAndPlaybackGoesOn() throws Exception {
        // Connects with a token the server refuses, so the start report gets HTTP 401.
        ApiClient.connect(server.url(), "wrong");
        PlayerViewModel viewModel = viewModel();
        load(viewModel, "item1", PLAYLIST, "hevc");
        // Waits up to about 5 s for the first V-NXT_REPORT log entry, idling the main looper on
        // every round.
        for (int i = 0; i < 500 && ShadowLog.getLogsForTag("V-NXT_REPORT").isEmpty(); i++) {
            idle();
            Thread.sleep(10);
        }

        assertTrue(ShadowLog.getLogsForTag("V-NXT_REPORT").get(0).msg.endsWith("HTTP 401"));
        // The refused request is not recorded, the player's state stays at 2, and no error message
        // reaches the screen.
        assertTrue(server.reports.isEmpty());
        assertEquals(2, player(viewModel).z0.state);
        assertNull(viewModel.errorMessage.getValue());
    }
}
