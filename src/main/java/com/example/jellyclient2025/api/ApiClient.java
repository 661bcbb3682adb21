/*
 * Sends playback start and stop notices to the server with HttpURLConnection, using the address
 * and token that connect stored. reportStart and reportStopped only build the method and path;
 * send makes one blocking request and reads just the status. ViewModelTask calls it on the IO
 * dispatcher. connect has to come before any report, and a later connect redirects every report
 * that follows.
 */
package com.example.jellyclient2025.api;

import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reports playback to the media server. connect() points it at the server address and access
 * token that the settings hold. A failed report is logged, and playback goes on.
 */
public final class ApiClient {
    /**
     * These fields are volatile because connect and send can run on different threads, and each
     * request must read the latest pair.
     */
    private static volatile String serverUrl;
    private static volatile String accessToken;

    public static void connect(String serverUrl, String accessToken) {
        ApiClient.serverUrl = serverUrl;
        ApiClient.accessToken = accessToken;
    }

    public static void reportStart(String userId, String itemId) {
        send("POST", "/Users/" + userId + "/PlayingItems/" + itemId);
    }

    /** positionTicks may be null: the stop is then sent without a position. */
    public static void reportStopped(String userId, String itemId, Long positionTicks) {
        // A null position leaves the query off completely. For example, 90,000 ms arrives as
        // ?positionTicks=900000000.
        send("DELETE", "/Users/" + userId + "/PlayingItems/" + itemId
                + (positionTicks == null ? "" : "?positionTicks=" + positionTicks));
    }

    private static void send(String method, String path) {
        try {
            // If connect was never called, the URL begins with "null"; the resulting
            // MalformedURLException is an IOException and is logged below.
            HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl + path).openConnection();
            connection.setRequestMethod(method);
            connection.setRequestProperty("X-Emby-Token", accessToken);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // getResponseCode sends the request and blocks for at most the two 10-second timeouts;
            // the body is never read.
            int status = connection.getResponseCode();
            connection.disconnect();
            // Any status of 300 or more, such as the 401 for a wrong token, is only logged, so the
            // caller and playback carry on.
            if (status >= 300) {
                Log.w("V-NXT_REPORT", method + " " + path + " failed: HTTP " + status);
            }
        } catch (IOException | RuntimeException e) {
            // RuntimeException is caught as well, so no failure while building or sending the
            // request reaches the caller.
            Log.w("V-NXT_REPORT", method + " " + path + " failed", e);
        }
    }
}
