/*
 * Shared Robolectric setup for the playback tests. Each test gets a fresh ServerStandIn with
 * ApiClient pointed at it, plus helpers that write settings and display HDR types before a view
 * model is built. load calls loadItem the way the player screen would. Reports sent from
 * background threads are collected by awaitReport, which idles the main looper while it polls, so
 * coroutines posted there can reach the point where they send.
 */
package app.playback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.hardware.display.DisplayManager;
import android.os.Looper;

import androidx.lifecycle.SavedStateHandle;

import com.example.jellyclient2025.api.ApiClient;

import java.util.List;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ServerStandIn;
import settings.SettingsStore;

/** Starts the server stand-in for each test and loads items as the player screen does. */
@RunWith(RobolectricTestRunner.class)
public abstract class PlaybackTestBase {
    /**
     * ep1's URL carries a query and ep2's does not, so a URL match works only after the query is
     * cut off, as PlayerViewModelTest's first test shows.
     */
    static final List<PlaylistEntry> PLAYLIST = List.of(
            new PlaylistEntry("ep1", "One", "First", "http://127.0.0.1/ep1.mkv?api_key=k"),
            new PlaylistEntry("ep2", "Two", "Second", "http://127.0.0.1/ep2.mkv"));
    /**
     * The same text that ViewModelTask sets when the watchdog falls back; the 4001 decoder path
     * shows it too.
     */
    static final String DV_MESSAGE = "Dolby Vision Wiedergabe fehlgeschlagen → Fallback auf HDR10 (kein Blackscreen).";

    final Application app = RuntimeEnvironment.getApplication();
    ServerStandIn server;

    @Before
    public void startServer() throws Exception {
        // The server is created with the token "token"; a test that connects with any other token
        // has its requests refused.
        server = new ServerStandIn("token");
        ApiClient.connect(server.url(), "token");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    void setting(String key, boolean on) {
        // commit writes synchronously, so the value is in place before the next view model reads
        // it.
        app.getSharedPreferences(SettingsStore.PREFERENCES, 0).edit().putBoolean(key, on).commit();
    }

    void hdrTypes(int... types) {
        // Sets the HDR types of display 0; the three float values are the same in every test.
        shadowOf(app.getSystemService(DisplayManager.class).getDisplay(0)).setDisplayHdrCapabilities(0, 1000f, 500f, 0.1f, types);
    }

    /** Loads an item for user1 at 0 ms, with a default frame rate of 24, and returns its player. */
    h5.c0_2 load(PlayerViewModel viewModel, String itemId, List<PlaylistEntry> playlist, String videoCodec) {
        viewModel.loadItem("http://127.0.0.1/" + itemId + ".mkv", "Title", "Description", "", itemId, "user1", 0L, playlist,
                "", null, "", 0L, videoCodec, "", 24f, "", PlayerViewModel.EMPTY_LIST);
        return player(viewModel);
    }

    /** Loads ep1 as Dolby Vision, with the switch on and a display that has Dolby Vision alone. */
    h5.c0_2 loadDolbyVision(PlayerViewModel viewModel) {
        setting(SettingsStore.DOLBY_VISION, true);
        hdrTypes(1);
        return load(viewModel, "ep1", PLAYLIST, "dvhe.05");
    }

    PlayerViewModel viewModel() {
        return new PlayerViewModel(app, new SavedStateHandle());
    }

    static h5.c0_2 player(PlayerViewModel viewModel) {
        return (h5.c0_2) viewModel.getPlayer();
    }

    static DecoderInfoSorter selector(h5.c0_2 player) {
        // Reaches the decoder sorter through the builder's renderers factory, so tests can read
        // the HDR flags that a load chose.
        return (DecoderInfoSorter) player.builder.renderersFactory.e;
    }

    /** Tells the player's listeners of an event, as the engine would. */
    static void send(h5.c0_2 player, Consumer<a5.v0_2> event) {
        player.v.e(0, event);
    }

    static void idle() {
        // Runs every task already posted to the main looper, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    ServerStandIn.Report awaitReport(String kind) throws InterruptedException {
        // Polls for up to 500 rounds of 10 ms, about 5 s, and returns the first report of the
        // given kind; the AssertionError lists every report received so far.
        for (int i = 0; i < 500; i++) {
            idle();
            for (ServerStandIn.Report report : server.reports) {
                if (report.kind().equals(kind)) {
                    return report;
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no " + kind + " report in " + server.reports);
    }

    void assertReport(String kind, String itemId, Long positionTicks) throws InterruptedException {
        // Every report is expected from user1, the user that load passes in.
        assertEquals(new ServerStandIn.Report(kind, "user1", itemId, positionTicks), awaitReport(kind));
    }
}
