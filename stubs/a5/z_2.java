package a5;

/** Stands in for the clipping builder of a media item. */
public final class z_2 {
}
