package d5;

import android.os.Handler;
import android.os.Message;

/** Stands in for the engine's handler wrapper: a the Handler, c posts, a(what, obj) a message that b() sends. */
public final class i0_2 {
    public final Handler a;

    public i0_2(Handler handler) {
        this.a = handler;
    }

    public boolean c(Runnable runnable) {
        return a.post(runnable);
    }

    public Pending a(int what, Object obj) {
        return new Pending(a.obtainMessage(what, obj));
    }

    /** A message not yet sent. */
    public static final class Pending {
        private final Message message;

        Pending(Message message) {
            this.message = message;
        }

        public void b() {
            message.sendToTarget();
        }
    }
}
