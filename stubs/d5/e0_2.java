package d5;

/** Stands in for a listener registration: g its handler, b the player, c the listener. */
public final class e0_2 {
    public final i0_2 g;
    public final Object b;
    public final z_2 c;

    public e0_2(i0_2 handler, Object player, z_2 listener) {
        this.g = handler;
        this.b = player;
        this.c = listener;
    }
}
