package ua;

/** Stands in for Kotlin's string helpers. */
public final class h {
    /** Contains. */
    public static boolean c0(CharSequence text, CharSequence part, boolean ignoreCase) {
        String s = text.toString();
        String p = part.toString();
        for (int i = 0; i + p.length() <= s.length(); i++) {
            if (s.regionMatches(ignoreCase, i, p, 0, p.length())) {
                return true;
            }
        }
        return false;
    }

    /** Blank. */
    public static boolean l0(CharSequence text) {
        return text.toString().isBlank();
    }

    /** Trimmed. */
    public static CharSequence D0(CharSequence text) {
        return text.toString().strip();
    }

    /** The part before the first delimiter, or all of it without one. */
    public static String A0(String text, String delimiter) {
        int index = text.indexOf(delimiter);
        return index < 0 ? text : text.substring(0, index);
    }
}
