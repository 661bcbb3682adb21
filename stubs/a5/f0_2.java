package a5;

/** Stands in for a media item's request metadata; a is the empty one. */
public final class f0_2 {
    public static final f0_2 a = new f0_2();
}
