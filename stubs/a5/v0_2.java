package a5;

/** Stands in for the player listener: video size (a), error (c), item transition (k), tracks (o), state (w). */
public interface v0_2 {
    default void a(n1_2 videoSize) {
    }

    default void c(q0_2 error) {
    }

    default void k(h0_2 mediaItem, int reason) {
    }

    default void o(j1_2 tracks) {
    }

    default void w(int playbackState) {
    }
}
