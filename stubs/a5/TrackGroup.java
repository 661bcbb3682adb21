package a5;

/** Stands in for the engine's track group: c the track type (1 audio, 2 video) and the tracks' formats. */
public final class TrackGroup {
    public final int c;
    public final w_2[] formats;

    /**
     * Formats may be empty here, while the engine's track group throws when it is given none.
     */
    public TrackGroup(int type, w_2... formats) {
        this.c = type;
        this.formats = formats;
    }
}
