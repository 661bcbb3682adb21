/*
 * Starts PlayerActivity through Robolectric with an intent for item1 at 5,000 ms and checks the
 * whole path. The intent extras reach loadItem, the start report is sent and the view model is
 * filled; destroying the activity then sends the stop report and drops the player. The printed
 * lines show the view model's state after opening and after closing.
 */
package app.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import settings.SettingsStore;

/** Job 1, and the start that the README names: it prints what the view model holds. */
public class PlayerActivityTest extends PlaybackTestBase {
    @Test
    public void opensWithTheIntentsItemAndReportsStartAndStop() throws Exception {
        // Stores the server and token so that onCreate's connect points ApiClient at this test's
        // server, as it would on a device.
        app.getSharedPreferences(SettingsStore.PREFERENCES, 0).edit()
                .putString(SettingsStore.SERVER_URL, server.url()).putString(SettingsStore.ACCESS_TOKEN, "token").commit();
        Intent intent = new Intent(app, PlayerActivity.class)
                .putExtra(PlayerActivity.EXTRA_URL, server.url() + "/Videos/item1/stream.mkv")
                .putExtra(PlayerActivity.EXTRA_TITLE, "Film").putExtra(PlayerActivity.EXTRA_ITEM_ID, "item1")
                .putExtra(PlayerActivity.EXTRA_USER_ID, "user1").putExtra(PlayerActivity.EXTRA_START_POSITION_MS, 5000L);
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        PlayerViewModel viewModel = controller.get().viewModel;
        h5.c0_2 player = player(viewModel);

        assertEquals("item1", ((a5.h0_2) player.items.get(0)).a);
        // The start position from the extra reaches the player unchanged.
        assertEquals(5000L, player.U());
        assertEquals("Film", viewModel.title.getValue());
        assertReport("start", "item1", null);
        System.out.println("view model: title=" + viewModel.title.getValue() + ", item=" + viewModel.currentItemId
                + ", user=" + viewModel.userId + ", position=" + player.U() + " ms, playing=" + player.playWhenReady
                + ", error=" + viewModel.errorMessage.getValue());

        controller.destroy();
        // Nothing plays in between, so the stop carries the start position: 5,000 ms × 10,000 =
        // 50,000,000 ticks.
        assertReport("stop", "item1", 50_000_000L);
        assertNull(viewModel.getPlayer());
        System.out.println("closed: player=" + viewModel.getPlayer());
    }
}
