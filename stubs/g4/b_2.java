package g4;

import android.os.SystemClock;
import java.util.concurrent.TimeoutException;
import java.util.function.Consumer;

/** Stands in for the listener event that tells each listener that the release timed out. */
public final class b_2 implements Consumer<a5.v0_2> {
    public b_2(int mode) {
    }

    @Override
    public void accept(a5.v0_2 listener) {
        listener.c(new a5.q0_2("Player release timed out.", new TimeoutException(), 1003, SystemClock.elapsedRealtime()));
    }
}
