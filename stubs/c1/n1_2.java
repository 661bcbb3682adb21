package c1;

/** Stands in for Compose's observable state holder. */
public final class n1_2 {
    private volatile Object value;

    public n1_2(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
