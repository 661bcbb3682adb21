package z9;

import java.util.Collections;
import java.util.Set;

/** Stands in for Kotlin's empty set. */
public final class s_2 {
    public static final Set j = Collections.emptySet();
}
