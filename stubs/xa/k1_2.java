package xa;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.NonCancellable;

/** Stands in for kotlinx-coroutines' NonCancellable job, and hands on to it. */
public final class k1_2 implements CoroutineContext {
    public static final k1_2 k = new k1_2();
    private final CoroutineContext job = NonCancellable.INSTANCE;

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        return job.fold(initial, operation);
    }

    @Override
    public <E extends Element> E get(Key<E> key) {
        return job.get(key);
    }

    @Override
    public CoroutineContext minusKey(Key<?> key) {
        return job.minusKey(key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return job.plus(context);
    }
}
