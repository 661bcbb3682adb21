package c1;

/** Stands in for Compose's long state holder. */
public final class l1_2 {
    private volatile long value;

    public l1_2(long value) {
        this.value = value;
    }

    public long g() {
        return value;
    }

    public void h(long value) {
        this.value = value;
    }
}
