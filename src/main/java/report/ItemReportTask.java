/*
 * Coroutine block body that sends a stop report without a position. invoke passes null to
 * ApiClient.reportStopped, so the DELETE has no positionTicks query. It returns Unit.INSTANCE once
 * the blocking request has finished or its failure has been logged.
 */
package report;

import com.example.jellyclient2025.api.ApiClient;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Reports that the item was left, without a position.
 */
public final class ItemReportTask implements Function2<Object, Continuation<? super Unit>, Object> {
    public final String itemId;
    public final String userId;

    public ItemReportTask(String itemId, int mode, String userId, Continuation<? super Unit> completion) {
        this.itemId = itemId;
        this.userId = userId;
    }

    @Override
    public final Object invoke(Object scope, Continuation<? super Unit> completion) {
        ApiClient.reportStopped(userId, itemId, null);
        return Unit.INSTANCE;
    }
}
