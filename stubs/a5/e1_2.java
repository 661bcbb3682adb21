package a5;

import java.util.List;

/** Stands in for a track selection override: a the group, b the selected track indices. */
public final class e1_2 {
    public final TrackGroup a;
    public final List<Integer> b;

    /**
     * Indices are not checked here, while the engine throws for any index outside the group.
     */
    public e1_2(TrackGroup group, List<Integer> trackIndices) {
        this.a = group;
        this.b = trackIndices;
    }
}
