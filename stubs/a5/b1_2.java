package a5;

/** Stands in for a timeline window: c is its media item. */
public final class b1_2 {
    public h0_2 c;
}
