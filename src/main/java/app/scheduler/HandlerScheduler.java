/*
 * An RxJava Scheduler that runs work by posting it to a single Android Handler, so tasks execute
 * on that Handler's Looper thread. Every task is wrapped in a HandlerTask. The wrapper sends
 * exceptions to RxJavaPlugins.onError and can be cancelled by removing it from the Handler.
 * scheduleDirect posts a task directly. createWorker returns a HandlerWorker that tags each of its
 * messages with itself, so dispose can drop all of that worker's pending tasks at once.
 */
package app.scheduler;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Scheduler;

public final class HandlerScheduler extends Scheduler {

    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    public static final class HandlerTask implements Runnable, Disposable {
        public final Handler handler;
        public final Runnable task;
        /**
         * The field is volatile so that a dispose on one thread is seen by isDisposed on another.
         */
        public volatile boolean disposed;


        public HandlerTask(Handler handler, Runnable runnable) {
            this.handler = handler;
            this.task = runnable;
        }

        @Override
        public final void dispose() {
            // This removes only pending posts of this exact Runnable. A task that is already
            // running is not stopped.
            this.handler.removeCallbacks(this);
            this.disposed = true;
        }

        @Override
        public final void run() {
            try {
                this.task.run();
            } catch (Throwable e) {
                RxJavaPlugins.onError(e);
            }
        }

        @Override
        final public boolean isDisposed() {
            return this.disposed;
        }
    }

    public static final class HandlerWorker extends Scheduler.Worker {
        public final Handler handler;
        /**
         * When true, each message is marked asynchronous so synchronization barriers on the Looper
         * do not hold it back. createWorker always passes false.
         */
        public final boolean asynchronous;
        public volatile boolean disposed;

        public HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.asynchronous = async;
        }

        @Override
        @SuppressLint({"NewApi"})
        public final Disposable schedule(Runnable runnable, long delay, TimeUnit unit) {
            EmptyDisposable emptyDisposable = EmptyDisposable.INSTANCE;
            Objects.requireNonNull(runnable, "run == null");
            Objects.requireNonNull(unit, "unit == null");
            // A disposed worker accepts no new work and returns the empty disposable.
            if (this.disposed) {
                return emptyDisposable;
            }
            HandlerTask handlerTask = new HandlerTask(this.handler, runnable);
            Message obtain = Message.obtain(this.handler, (Runnable) handlerTask);
            // Setting obj to this worker is what lets dispose find the message later with
            // removeCallbacksAndMessages(this).
            obtain.obj = this;
            if (this.asynchronous) {
                obtain.setAsynchronous(true);
            }
            // The delay is converted to milliseconds; for example, 2 with SECONDS posts after 2000
            // ms.
            this.handler.sendMessageDelayed(obtain, unit.toMillis(delay));
            // This second check covers a dispose that ran while the message was being sent. In
            // that case the task is removed here and the empty disposable is returned.
            if (!this.disposed) {
                return handlerTask;
            }
            this.handler.removeCallbacks(handlerTask);
            return emptyDisposable;
        }

        @Override
        public final void dispose() {
            this.disposed = true;
            // This removes every pending message whose obj is this worker, which covers all of its
            // tasks that have not started.
            this.handler.removeCallbacksAndMessages(this);
        }

        @Override
        final public boolean isDisposed() {
            return this.disposed;
        }
    }

    @Override
    @SuppressLint({"NewApi"})
    public final Disposable scheduleDirect(Runnable runnable, long delay, TimeUnit timeUnit) {
        Objects.requireNonNull(runnable, "run == null");
        Objects.requireNonNull(timeUnit, "unit == null");
        Handler handler = this.handler;
        HandlerTask handlerTask = new HandlerTask(handler, runnable);
        // The message has no obj token and is never asynchronous, so only the returned HandlerTask
        // can cancel it.
        this.handler.sendMessageDelayed(Message.obtain(handler, (Runnable) handlerTask), timeUnit.toMillis(delay));
        return handlerTask;
    }

    @Override
    public final Scheduler.Worker createWorker() {
        return new HandlerWorker(this.handler, false);
    }
}
