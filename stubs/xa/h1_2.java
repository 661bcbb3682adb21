package xa;

import java.util.concurrent.CancellationException;

/** Stands in for a coroutine job. */
public interface h1_2 {
    void d(CancellationException cause);
}
