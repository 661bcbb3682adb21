/*
 * Opens playback for the item that the intent describes and ties the view model's life to this
 * screen. onCreate builds a new PlayerViewModel, points ApiClient at the server and token stored
 * in SettingsStore, then passes the intent extras to loadItem. onDestroy clears the view model
 * before the activity finishes its own teardown, which is when PlayerActivityTest sees the stop
 * report and a null player.
 */
package app.playback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;

import com.example.jellyclient2025.api.ApiClient;

import settings.SettingsStore;

/**
 * The player screen. It plays the item that its intent names and clears the view model when it
 * closes.
 */
public final class PlayerActivity extends Activity {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_ITEM_ID = "itemId";
    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_START_POSITION_MS = "startPositionMs";

    public PlayerViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A direct constructor with a fresh, empty SavedStateHandle means every onCreate starts a
        // new view model.
        viewModel = new PlayerViewModel(getApplication(), new SavedStateHandle());
        SettingsStore settings = new SettingsStore(this);
        // This must run before loadItem, so that the start report sent while loading goes to the
        // stored server; if nothing is stored, both values are null.
        ApiClient.connect(settings.getServerUrl(), settings.getAccessToken());
        Intent intent = getIntent();
        // Only the URL, title, item id, user id and start position come from the intent. A missing
        // position extra means 0 ms, and EMPTY_LIST as the playlist makes the item play alone.
        viewModel.loadItem(intent.getStringExtra(EXTRA_URL), intent.getStringExtra(EXTRA_TITLE), "", "",
                intent.getStringExtra(EXTRA_ITEM_ID), intent.getStringExtra(EXTRA_USER_ID),
                intent.getLongExtra(EXTRA_START_POSITION_MS, 0L), PlayerViewModel.EMPTY_LIST, "", null, "", 0L,
                "", "", 0.0f, "", PlayerViewModel.EMPTY_LIST);
    }

    @Override
    protected void onDestroy() {
        // This runs before super.onDestroy, so the view model sends its stop report and drops its
        // player before the activity itself goes away.
        viewModel.onCleared();
        super.onDestroy();
    }
}
