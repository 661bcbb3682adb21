package u5;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stands in for track selection parameters: max audio channels, preferred audio languages and MIME types, overrides. */
public final class k {
    public final int n;
    public final List l;
    public final List p;
    public final Map<a5.TrackGroup, a5.e1_2> overrides;

    public k(j_2 builder) {
        this.n = builder.n;
        this.l = builder.l;
        this.p = builder.p;
        this.overrides = Collections.unmodifiableMap(new LinkedHashMap<>(builder.overrides));
    }
}
