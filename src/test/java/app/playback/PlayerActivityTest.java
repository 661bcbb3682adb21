package app.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.ServerStandIn;
import settings.SettingsStore;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    private ServerStandIn server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void opensWithTheIntentsItemAndReportsStartAndStop() throws Exception {
        server = new ServerStandIn("token");
        RuntimeEnvironment.getApplication().getSharedPreferences(SettingsStore.PREFERENCES, 0).edit()
                .putString(SettingsStore.SERVER_URL, server.url()).putString(SettingsStore.ACCESS_TOKEN, "token").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra(PlayerActivity.EXTRA_URL, server.url() + "/Videos/item1/stream.mkv")
                .putExtra(PlayerActivity.EXTRA_TITLE, "Film").putExtra(PlayerActivity.EXTRA_ITEM_ID, "item1")
                .putExtra(PlayerActivity.EXTRA_USER_ID, "user1").putExtra(PlayerActivity.EXTRA_START_POSITION_MS, 5000L);
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        PlayerViewModel viewModel = controller.get().viewModel;
        h5.c0_2 player = (h5.c0_2) viewModel.getPlayer();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("item1", ((a5.h0_2) player.items.get(0)).a);
        assertEquals(5000L, player.U());
        assertEquals("Film", viewModel.title.getValue());
        System.out.println("view model: title=" + viewModel.title.getValue() + ", item=" + viewModel.currentItemId
                + ", user=" + viewModel.parentId + ", position=" + player.U() + " ms, playing=" + player.playWhenReady
                + ", error=" + viewModel.errorMessage.getValue());
        awaitReports(1);
        assertEquals(new ServerStandIn.Report("start", "user1", "item1", null), server.reports.get(0));

        controller.destroy();
        awaitReports(2);
        assertEquals(new ServerStandIn.Report("stop", "user1", "item1", 50_000_000L), server.reports.get(1));
        assertNull(viewModel.getPlayer());
        System.out.println("closed: player=" + viewModel.getPlayer());
    }

    private void awaitReports(int count) throws InterruptedException {
        for (int i = 0; i < 500 && server.reports.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(count, server.reports.size());
    }
}
