package a5;

/** Stands in for the engine's base player: j is a reusable timeline window. */
public abstract class j_2 {
    public final b1_2 j = new b1_2();
}
