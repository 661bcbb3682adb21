package a5;

/** Stands in for the engine's media item: a its id, b its local configuration. */
public final class h0_2 {
    public final String a;
    public final e0_2 b;

    /**
     * Clipping, live, metadata and request metadata are dropped here, while the engine's media
     * item keeps them.
     */
    public h0_2(String id, b0_2 clipping, e0_2 localConfiguration, d0_2 live, k0_2 metadata, f0_2 requestMetadata) {
        this.a = id;
        this.b = localConfiguration;
    }
}
