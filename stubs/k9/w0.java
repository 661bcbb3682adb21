package k9;

/** Stands in for the empty immutable list n. */
public final class w0 extends g0_2 {
    public static final w0 n = new w0();

    private w0() {
        super(new Object[0]);
    }
}
