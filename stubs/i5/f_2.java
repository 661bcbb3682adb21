package i5;

/** Stands in for the analytics collector: o its listeners, q its handler. */
public final class f_2 {
    public final d5.ListenerSet<b_2> o = new d5.ListenerSet<>();
    public final d5.i0_2 q;

    public f_2(d5.i0_2 handler) {
        this.q = handler;
    }
}
