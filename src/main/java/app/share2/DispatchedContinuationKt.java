/*
 * Resumes a coroutine with a result by one of three paths: hand it to the continuation's
 * dispatcher, queue it on this thread's active unconfined event loop, or run it right here inside
 * that loop. The first two store the state built from result and onCancellation in _state with
 * resume mode 1 before handing the continuation on. The inline path checks the Job first, so a
 * cancelled coroutine gets its CancellationException instead of the result.
 */
package app.share2;

import com.dordenia.common.utils.ChartUtils;

import java.util.concurrent.CancellationException;

import app.functions.UnaryFunction;
import app.result.ResultUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletedWithCancellation;
import kotlinx.coroutines.EventLoop;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.ThreadLocalEventLoop;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.Symbol;
import kotlinx.coroutines.internal.ThreadContextKt;

/**
 * kotlinx-coroutines' cancellable resume and its two state symbols, which R8 had merged into ScreenshotUtilsKt.
 */
public final class DispatchedContinuationKt {

    public static final Symbol UNDEFINED = new Symbol("UNDEFINED");
    public static final Symbol REUSABLE_CLAIMED = new Symbol("REUSABLE_CLAIMED");

    /**
     * 恢复协程：需要调度时交给调度器，否则在当前线程的事件循环中直接恢复
     */
    public static void resumeCancellableWith(Continuation continuation, Object result, UnaryFunction onCancellation) {
        if (continuation instanceof DispatchedContinuation) {
            DispatchedContinuation dispatched = (DispatchedContinuation) continuation;
            Object state = ChartUtils.toState(result, onCancellation);
            if (dispatched.dispatcher.isDispatchNeeded(dispatched.getContext())) {
                // State and mode must be set before dispatch, because the dispatcher may run the
                // continuation later, on another thread, and reads both then.
                dispatched._state = state;
                dispatched.resumeMode = 1;
                dispatched.dispatcher.dispatch(dispatched.getContext(), dispatched);
            } else {
                ThreadLocalEventLoop threadLocalEventLoop = ThreadLocalEventLoop.INSTANCE;
                EventLoop eventLoop = ThreadLocalEventLoop.a();
                if (eventLoop.isUnconfinedLoopActive()) {
                    dispatched._state = state;
                    dispatched.resumeMode = 1;
                    // An unconfined loop is already running on this thread, so the resume is
                    // queued rather than nested, which keeps the stack from growing.
                    eventLoop.dispatchUnconfined(dispatched);
                } else {
                    // Marks the loop as in use, so nested resumes queue up and are drained below;
                    // the finally block pairs with this.
                    eventLoop.incrementUseCount(true);
                    try {
                        // 若所在的Job已不再活跃，则以取消异常恢复
                        Job job = dispatched.getContext().get(Job.Key);
                        boolean cancelled = false;
                        if (job != null && !job.isActive()) {
                            CancellationException cause = job.getCancellationException();
                            if (state instanceof CompletedWithCancellation) {
                                ((CompletedWithCancellation) state).onCancellation.invoke(cause);
                            }
                            // The onCancellation callback and the continuation both get the same
                            // cause from the job.
                            dispatched.resumeWith(ResultUtils.createFailure(cause));
                            cancelled = true;
                        }
                        if (!cancelled) {
                            CoroutineContext context = dispatched.getContext();
                            // The coroutine's thread context is installed only for this call and
                            // restored in finally, even when resumeWith throws.
                            Object oldValue = ThreadContextKt.updateThreadContext(context, dispatched.countOrElement);
                            try {
                                dispatched.continuation.resumeWith(result);
                            } finally {
                                ThreadContextKt.restoreThreadContext(context, oldValue);
                            }
                        }
                        // Runs the resumes queued while the call above ran, until none are left.
                        while (eventLoop.processUnconfinedEvent()) {
                        }
                    } catch (Throwable e) {
                        // A throwable from the resume or the drained events goes to
                        // handleFatalException and is not rethrown to the caller.
                        dispatched.handleFatalException(e, null);
                    } finally {
                        eventLoop.O();
                    }
                }
            }
        } else {
            // Any other continuation resumes on the calling thread, with no cancellation check.
            continuation.resumeWith(result);
        }
    }
}
