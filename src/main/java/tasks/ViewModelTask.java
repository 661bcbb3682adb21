/*
 * Suspend lambda built directly on SuspendLambda that runs one of two PlayerViewModel jobs, chosen
 * by mode. invokeSuspend is a two-step state machine on label. The first call starts either a
 * delay or a switch to the IO dispatcher and returns COROUTINE_SUSPENDED if it has to wait. The
 * resumed call then, for the watchdog only, checks whether the item still needs a fallback. Every
 * invoke goes through create, so each run starts at label 0 with the same view model, item id and
 * mode.
 */
package tasks;

import android.util.Log;

import app.playback.PlayerViewModel;

import com.example.jellyclient2025.api.ApiClient;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

/**
 * The view model's own blocks. Mode 21 is the Dolby Vision watchdog: it falls back when no first
 * frame comes in time. Mode 22 reports the start of the current item.
 */
public final class ViewModelTask extends SuspendLambda implements Function2<Object, Continuation<? super Unit>, Object> {
    /** How long a Dolby Vision stream may stay ready without a first frame. */
    public static final long FIRST_FRAME_TIMEOUT_MS = 4000L;

    public final PlayerViewModel viewModel;
    /**
     * The item the watchdog guards; the three-argument constructor leaves it null.
     */
    public final String itemId;
    public final int mode;
    /**
     * 0 before the first step and 1 after it; a resumption skips the first block and goes straight
     * to the fallback check.
     */
    private int label;

    public ViewModelTask(PlayerViewModel viewModel, Continuation completion, int mode) {
        this(viewModel, null, completion, mode);
    }

    public ViewModelTask(PlayerViewModel viewModel, String itemId, Continuation completion, int mode) {
        // Arity 2 matches Function2: a scope plus the continuation.
        super(2, completion);
        this.viewModel = viewModel;
        this.itemId = itemId;
        this.mode = mode;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new ViewModelTask(viewModel, itemId, completion, mode);
    }

    @Override
    public final Object invoke(Object scope, Continuation<? super Unit> completion) {
        return ((ViewModelTask) (Continuation) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        // Rethrows a failure carried by the resumption, such as a cancelled delay, so a cancelled
        // watchdog never reaches the check.
        ResultKt.throwOnFailure(result);
        PlayerViewModel viewModel = this.viewModel;
        if (label == 0) {
            label = 1;
            Object outcome;
            if (mode == 21) {
                // Waits 4,000 ms; if the delay suspends, the later resumption comes back in here
                // with label 1.
                outcome = DelayKt.delay(FIRST_FRAME_TIMEOUT_MS, this);
            } else {
                // Read on the main thread, then sent from the IO dispatcher.
                String userId = viewModel.userId;
                String currentItemId = viewModel.currentItemId;
                // Without both ids there is nothing to report, so the block ends without
                // contacting the server.
                if (userId == null || currentItemId == null) {
                    return Unit.INSTANCE;
                }
                // Captures the two ids read above, so a change of current item during the
                // dispatcher switch can't change what is reported.
                Function2 report = (scope, completion) -> {
                    ApiClient.reportStart(userId, currentItemId);
                    return Unit.INSTANCE;
                };
                // Any mode other than 21 takes this path; the check below is then false, so the
                // block just ends with Unit.
                outcome = BuildersKt.withContext(Dispatchers.getIO(), report, this);
            }
            // Suspension is handed up so the dispatcher later resumes this same object; otherwise
            // the step finished at once and execution falls through.
            if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return outcome;
            }
        }
        // Five conditions must all hold: watchdog mode; a job that is still active (a first frame
        // cancels it); no frame drawn yet; the player still on the guarded item; and that item not
        // already fallen back. The last condition stops the item being reloaded twice, for example
        // after a 4001 decoder error has set hdrFallbackItemId to ep1.
        if (mode == 21 && JobKt.isActive(getContext()) && !viewModel.firstFrameRendered
                && itemId.equals(viewModel.currentItemId) && !itemId.equals(viewModel.hdrFallbackItemId)) {
            Log.w("V-NXT_HDR", "DV decode failed -> fallback HDR10 base for item=" + itemId + " (no first frame)");
            // PlayerViewModelTest's reload test shows that this rebuilds the player at its current
            // position with preferHdrDecoders off; the tests' DV_MESSAGE is the text set on the
            // next line.
            PlayerViewModel.reloadCurrentItem(viewModel);
            viewModel.setErrorMessage("Dolby Vision Wiedergabe fehlgeschlagen → Fallback auf HDR10 (kein Blackscreen).");
        }
        return Unit.INSTANCE;
    }
}
