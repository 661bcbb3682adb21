package u5;

import com.google.common.collect.ImmutableList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stands in for the track selection parameters builder. */
public final class j_2 {
    public int n = Integer.MAX_VALUE;
    public List l = ImmutableList.of();
    public List p = ImmutableList.of();
    final Map<a5.TrackGroup, a5.e1_2> overrides = new LinkedHashMap<>();

    j_2() {
    }

    /**
     * Copies only these four settings in this stub, unlike the real builder, which copies every
     * parameter.
     */
    public j_2(k parameters) {
        this.n = parameters.n;
        this.l = parameters.l;
        this.p = parameters.p;
        this.overrides.putAll(parameters.overrides);
    }

    /** Clears the overrides of one track type. */
    public void c(int trackType) {
        overrides.keySet().removeIf(group -> group.c == trackType);
    }

    public void a(a5.e1_2 override) {
        overrides.put(override.a, override);
    }

    public k b() {
        return new k(this);
    }
}
