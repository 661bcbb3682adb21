package q2;

import java.util.Comparator;

/** Stands in for a second sort key's comparator e0: natural order, nulls first. */
public final class f0_2 {
    public static final Comparator<Comparable> e0 = Comparator.nullsFirst(Comparator.naturalOrder());
}
