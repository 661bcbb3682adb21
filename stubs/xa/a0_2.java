package xa;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

/**
 * Stands in for kotlinx-coroutines' runBlocking (y) and hands on to it. Kotlin declares its
 * InterruptedException, which a Java caller of runBlocking itself would have to catch.
 */
public final class a0_2 {
    public static Object y(CoroutineContext context, Function2 block) {
        try {
            return BuildersKt.runBlocking(context, block);
        } catch (InterruptedException e) {
            // runBlocking throws InterruptedException; this stub instead re-interrupts the thread
            // and throws IllegalStateException.
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }
}
