package a5;

/** Stands in for a track group as played: its length, group, selected flags and which tracks are supported. */
public final class i1_2 {
    public final int a;
    public final TrackGroup b;
    public final boolean[] e;
    private final boolean[] supported;

    /**
     * The array lengths are not checked against the group here, while the engine throws when they
     * differ.
     */
    public i1_2(TrackGroup group, boolean[] supported, boolean[] selected) {
        this.a = group.formats.length;
        this.b = group;
        this.supported = supported;
        this.e = selected;
    }

    public w_2 a(int index) {
        return b.formats[index];
    }

    public boolean c() {
        for (boolean trackSupported : supported) {
            if (trackSupported) {
                return true;
            }
        }
        return false;
    }

    public boolean d(int index) {
        return supported[index];
    }
}
