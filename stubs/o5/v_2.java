package o5;

/** Stands in for the engine's decoder query error. */
public final class v_2 extends Exception {
    public v_2(Throwable cause) {
        super(cause);
    }
}
