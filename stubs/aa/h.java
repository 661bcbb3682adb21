package aa;

import java.util.LinkedHashMap;

/** Stands in for Kotlin's map builder; b() ends building, r is its size. */
public final class h {
    public final LinkedHashMap<Object, Boolean> entries = new LinkedHashMap<>();
    public boolean built;
    public int r;

    public void b() {
        built = true;
    }
}
