package z9;

/** Stands in for Kotlin's mapCapacity: a hash capacity that holds the given count without growing. */
public final class v_2 {
    public static int v(int expectedSize) {
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        return expectedSize < (1 << 30) ? (int) (expectedSize / 0.75f + 1.0f) : Integer.MAX_VALUE;
    }
}
