package z9;

import java.util.Collections;
import java.util.List;

/** Stands in for Kotlin's empty list. */
public final class q_2 {
    public static final List j = Collections.emptyList();
}
