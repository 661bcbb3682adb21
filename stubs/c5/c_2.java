package c5;

/** Stands in for a cue group; c is the empty one. */
public final class c_2 {
    public static final c_2 c = new c_2();
}
