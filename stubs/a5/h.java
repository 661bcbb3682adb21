package a5;

/** Stands in for the engine's audio attributes. */
public final class h {
    public h(int usage, int contentType) {
    }
}
