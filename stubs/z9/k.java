package z9;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/** Stands in for Kotlin's set of an array, which keeps the order. */
public final class k {
    public static <T> Set<T> J(T[] elements) {
        return new LinkedHashSet<>(Arrays.asList(elements));
    }
}
