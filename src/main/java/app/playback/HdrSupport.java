/*
 * Holds two immutable flags, one each for Dolby Vision and HDR10+, set once in the constructor and
 * never changed afterwards.
 */
package app.playback;

/**
 * The HDR types the display supports, as far as the player cares.
 */
public final class HdrSupport {
    public final boolean dolbyVision;
    public final boolean hdr10Plus;

    public HdrSupport(boolean dolbyVision, boolean hdr10Plus) {
        this.dolbyVision = dolbyVision;
        this.hdr10Plus = hdr10Plus;
    }
}
