package w1;

import java.util.Collections;
import java.util.Set;

/** Stands in for Kotlin's setOf(element). */
public final class b_2 {
    public static <T> Set<T> o(T element) {
        return Collections.singleton(element);
    }
}
