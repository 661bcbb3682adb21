package a;

/** Stands in for Kotlin's compareValues: nulls first. */
public final class a_2 {
    public static int o(Comparable first, Comparable second) {
        if (first == second) {
            return 0;
        }
        if (first == null) {
            return -1;
        }
        if (second == null) {
            return 1;
        }
        return first.compareTo(second);
    }
}
