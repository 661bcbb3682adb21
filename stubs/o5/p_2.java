package o5;

/** Stands in for a decoder's info: a its name, g hardware accelerated. */
public final class p_2 {
    public final String a;
    public final boolean g;

    public p_2(String name, boolean hardwareAccelerated) {
        this.a = name;
        this.g = hardwareAccelerated;
    }
}
