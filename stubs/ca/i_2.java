package ca;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/** Stands in for Kotlin's empty coroutine context. */
public final class i_2 {
    public static final CoroutineContext j = EmptyCoroutineContext.INSTANCE;
}
