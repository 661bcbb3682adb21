package xa;

import java.util.concurrent.CancellationException;
import kotlinx.coroutines.Job;

/** Stands in for a launched coroutine's job; d cancels it. */
public final class o1_2 implements h1_2 {
    private final Job job;

    public o1_2(Job job) {
        this.job = job;
    }

    @Override
    public void d(CancellationException cause) {
        job.cancel(cause);
    }
}
