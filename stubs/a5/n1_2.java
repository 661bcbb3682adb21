package a5;

/** Stands in for the engine's video size. */
public final class n1_2 {
}
