package r5;

/** Stands in for the media source factory. */
public final class p_2 {
    public p_2(t0.l_2 dataSourceFactory, z5.l_2 extractorsFactory) {
    }
}
