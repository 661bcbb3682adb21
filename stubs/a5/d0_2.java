package a5;

/** Stands in for a media item's live configuration. */
public final class d0_2 {
    public d0_2(c0_2 builder) {
    }
}
