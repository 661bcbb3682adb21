package a5;

/** Stands in for the engine's library info: b the names of its registered modules. */
public final class i0_2 {
    public static String b = "media3.common";
}
