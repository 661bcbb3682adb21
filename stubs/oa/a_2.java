package oa;

/** Stands in for the engine's state check (b0): IllegalStateException when the value is false. */
public final class a_2 {
    public static void b0(boolean value) {
        if (!value) {
            // The exception carries a message here, while the real check throws one with no
            // message.
            throw new IllegalStateException("Check failed.");
        }
    }
}
