package b5;

import java.util.function.Supplier;

/** Stands in for a supplier that gives the value it was made with. */
public final class e_2 implements Supplier<Object> {
    private final Object value;

    public e_2(int kind, Object value) {
        this.value = value;
    }

    @Override
    public Object get() {
        return value;
    }
}
