package d5;

import java.time.Clock;

/** Stands in for the engine's condition variable: b waits until it is opened, true when it was. */
public final class f_2 {
    private final Clock clock;
    private boolean open;

    public f_2(Clock clock) {
        this.clock = clock;
    }

    public synchronized void open() {
        open = true;
        notifyAll();
    }

    public synchronized boolean b(long timeoutMs) {
        long end = clock.millis() + timeoutMs;
        boolean interrupted = false;
        for (long left = timeoutMs; !open && left > 0; left = end - clock.millis()) {
            try {
                wait(left);
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        return open;
    }
}
