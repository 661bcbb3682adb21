/*
 * Coroutine block body that sends a stop report carrying a position. invoke calls
 * ApiClient.reportStopped synchronously on whatever thread runs it and always returns
 * Unit.INSTANCE, because send logs failures instead of throwing them.
 */
package app.playback;

import com.example.jellyclient2025.api.ApiClient;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Reports that the item stopped at a position, in 100 ns ticks.
 */
public final class ProgressReportTask implements Function2<Object, Continuation<? super Unit>, Object> {
    public final String userId;
    public final String itemId;
    /**
     * The unit is 100 ns ticks, so 1 ms is 10,000 ticks: a stop at 60,000 ms is sent as
     * 600,000,000.
     */
    public final long positionTicks;

    public ProgressReportTask(String userId, String itemId, long positionTicks, Continuation<? super Unit> completion, int mode) {
        this.userId = userId;
        this.itemId = itemId;
        this.positionTicks = positionTicks;
    }

    @Override
    public final Object invoke(Object scope, Continuation<? super Unit> completion) {
        // The long is boxed here, so the Long is never null and the DELETE always carries a
        // positionTicks query.
        ApiClient.reportStopped(userId, itemId, positionTicks);
        return Unit.INSTANCE;
    }
}
