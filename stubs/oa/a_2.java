package oa;

import kotlin.coroutines.CoroutineContext;

/** Stands in for two Kotlin helpers: a context plus another (y0), and check (b0). */
public final class a_2 {
    public static CoroutineContext y0(CoroutineContext first, CoroutineContext second) {
        return first.plus(second);
    }

    public static void b0(boolean value) {
        if (!value) {
            throw new IllegalStateException("Check failed.");
        }
    }
}
