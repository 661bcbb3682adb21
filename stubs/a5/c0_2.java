package a5;

/** Stands in for the live configuration builder of a media item. */
public final class c0_2 {
}
