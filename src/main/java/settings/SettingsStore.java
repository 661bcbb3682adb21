/*
 * Reads the app's switches and server credentials from the private SharedPreferences file named by
 * PREFERENCES. Every getter reads the preferences afresh, so a value committed after construction
 * is seen on the next call. The tests rely on this: they write the same keys directly before a
 * view model reads them. Missing URL and token values read as null.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored settings, in the app's SharedPreferences. The switches are off by default.
 */
public final class SettingsStore {
    /**
     * The keys are public so that tests and any other writer use exactly the names these getters
     * read.
     */
    public static final String PREFERENCES = "settings";
    public static final String DOLBY_VISION = "dolby_vision";
    public static final String FRAME_RATE_MATCHING = "frame_rate_matching";
    public static final String PASSTHROUGH = "passthrough";
    public static final String SERVER_URL = "server_url";
    public static final String ACCESS_TOKEN = "access_token";

    private final SharedPreferences preferences;

    public SettingsStore(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public boolean isDolbyVisionEnabled() {
        return preferences.getBoolean(DOLBY_VISION, false);
    }

    public boolean isFrameRateMatchingEnabled() {
        return preferences.getBoolean(FRAME_RATE_MATCHING, false);
    }

    public boolean isPassthroughEnabled() {
        return preferences.getBoolean(PASSTHROUGH, false);
    }

    /**
     * Returns null when nothing is stored; PlayerActivity passes that to ApiClient.connect
     * unchanged.
     */
    public String getServerUrl() {
        return preferences.getString(SERVER_URL, null);
    }

    public String getAccessToken() {
        return preferences.getString(ACCESS_TOKEN, null);
    }
}
