package androidx.media3.exoplayer;

/** Stands in for the media engine's player interface; the player stand-in h5.c0_2 implements it. */
public interface ExoPlayer {
}
