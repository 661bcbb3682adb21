package y2;

/** Stands in for an item with two more sort keys, c and g. */
public final class p_2 {
    public final String c;
    public final boolean g;

    public p_2(String c, boolean g) {
        this.c = c;
        this.g = g;
    }
}
