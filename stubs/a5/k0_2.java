package a5;

/** Stands in for media metadata; B is the empty one. */
public final class k0_2 {
    public static final k0_2 B = new k0_2(new j0_2());

    /**
     * Title and description are dropped here, while the engine's metadata keeps them.
     */
    public k0_2(j0_2 builder) {
    }
}
