package c1;

/** Stands in for Compose's float state holder. */
public final class j1_2 {
    private volatile float value;

    public j1_2(float value) {
        this.value = value;
    }

    public float g() {
        return value;
    }

    public void h(float value) {
        this.value = value;
    }
}
