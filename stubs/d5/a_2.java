package d5;

import android.util.Log;

/** Stands in for the engine's log. */
public final class a_2 {
    public static void k(String message) {
        Log.i("Player", message);
    }
}
