package c1;

/** Stands in for Compose's mutableStateOf. */
public final class u_2 {
    public static n1_2 A(Object value) {
        return new n1_2(value);
    }
}
