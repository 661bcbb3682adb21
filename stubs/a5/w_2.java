package a5;

/** Stands in for a track format: y frame rate, d language, F channels, f role flags, n MIME type. */
public final class w_2 {
    /**
     * Frame rate and channel count start at 0 here, while the engine's unset value is -1.
     */
    public float y;
    public String d;
    public int F;
    public int f;
    public String n;
}
