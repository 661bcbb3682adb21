package a5;

import java.util.HashSet;
import java.util.Set;

/** Stands in for the engine's library info: a the registered modules, b their names. */
public final class i0_2 {
    public static final HashSet<String> a = new HashSet<>(Set.of("media3.common"));
    public static String b = "media3.common";
}
