package h5;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import java.time.Clock;

/** Stands in for the player's inner loop: its thread answers the release message (7) by opening its condition and ending. */
public final class i0_2 {
    public boolean S;
    public final Looper s;
    public final d5.i0_2 q;
    public final Clock y = Clock.systemUTC();
    public final long D = 500L;

    public i0_2() {
        HandlerThread thread = new HandlerThread("Playback");
        thread.start();
        s = thread.getLooper();
        q = new d5.i0_2(new Handler(s, message -> {
            // Other messages are swallowed here, while the engine's loop acts on each of them.
            if (message.what == 7) {
                ((d5.f_2) message.obj).open();
                s.quit();
            }
            return true;
        }));
    }
}
