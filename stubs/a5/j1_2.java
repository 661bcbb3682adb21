package a5;

import com.google.common.collect.ImmutableList;

/** Stands in for the engine's current tracks: a the groups. */
public final class j1_2 {
    public final ImmutableList a;

    public j1_2(ImmutableList groups) {
        this.a = groups;
    }
}
