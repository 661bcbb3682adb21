package a5;

/** Stands in for the media metadata builder: a title, e description. */
public final class j0_2 {
    public CharSequence a;
    public CharSequence e;
}
