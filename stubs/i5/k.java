package i5;

/** Stands in for a player id: c the unset one, a its name. */
public final class k {
    public static final k c = new k("");
    public final String a;

    public k(String name) {
        this.a = name;
    }
}
