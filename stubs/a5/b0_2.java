package a5;

/** Stands in for a media item's clipping properties. */
public final class b0_2 {
    public b0_2(z_2 builder) {
    }
}
