package z9;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Stands in for Kotlin's sortedWith: a sorted copy, stable. */
public final class l_2 {
    public static List T(Iterable elements, Comparator comparator) {
        List sorted = new ArrayList();
        elements.forEach(sorted::add);
        sorted.sort(comparator);
        return sorted;
    }
}
