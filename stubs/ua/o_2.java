package ua;

/** Stands in for Kotlin's startsWith. */
public final class o_2 {
    public static boolean Z(String text, String prefix, boolean ignoreCase) {
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }
}
