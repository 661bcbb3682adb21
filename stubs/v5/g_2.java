package v5;

import java.util.concurrent.CopyOnWriteArrayList;

/** Stands in for the default bandwidth meter: c.a holds its listeners. */
public final class g_2 implements d_2 {
    public final Listeners c = new Listeners();

    /** The meter's listener list. */
    public static final class Listeners {
        public final CopyOnWriteArrayList<c_2> a = new CopyOnWriteArrayList<>();
    }
}
