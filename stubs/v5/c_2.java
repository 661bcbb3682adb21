package v5;

/** Stands in for a bandwidth meter's registered listener: b the listener, c released. */
public final class c_2 {
    public final Object b;
    public boolean c;

    public c_2(Object listener) {
        this.b = listener;
    }
}
