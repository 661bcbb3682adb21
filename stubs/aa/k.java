package aa;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;

/** Stands in for Kotlin's set builder over a map builder; k_2 is the empty set. */
public final class k extends AbstractSet {
    public static final k k_2 = new k(new h());
    public final h j;

    static {
        k_2.j.b();
    }

    public k(h map) {
        this.j = map;
    }

    @Override
    public boolean add(Object element) {
        if (j.built) {
            throw new UnsupportedOperationException();
        }
        boolean added = j.entries.put(element, true) == null;
        j.r = j.entries.size();
        return added;
    }

    @Override
    public Iterator iterator() {
        return Collections.unmodifiableSet(j.entries.keySet()).iterator();
    }

    @Override
    public int size() {
        return j.entries.size();
    }
}
