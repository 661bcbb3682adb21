package w1;

import java.util.Collections;
import java.util.List;

/** Stands in for Kotlin's listOf(element). */
public final class f_2 {
    public static <T> List<T> j(T element) {
        return Collections.singletonList(element);
    }
}
