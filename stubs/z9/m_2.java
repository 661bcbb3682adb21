package z9;

import java.util.Collection;

/** Stands in for Kotlin's collectionSizeOrDefault. */
public final class m_2 {
    public static int v(Iterable elements, int defaultSize) {
        return elements instanceof Collection ? ((Collection) elements).size() : defaultSize;
    }
}
