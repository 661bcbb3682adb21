package h5;

/** Stands in for playback info: its state, sleeping flag p, period id b and buffered positions q, s, r. */
public final class d1_2 implements Cloneable {
    public int state = 1;
    public boolean p;
    public Object b;
    public long q;
    public long s;
    public long r;

    d1_2 copy() {
        try {
            return (d1_2) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public d1_2 a() {
        d1_2 copy = copy();
        copy.p = false;
        return copy;
    }

    public d1_2 c(Object periodId) {
        // The period id is ignored here, while the engine's copy records the new id.
        return copy();
    }
}
