package a5;

/** Stands in for a media item builder part that the player code creates and does not use. */
public final class k1_2 {
}
