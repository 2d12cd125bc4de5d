/*
 * Runnable that delivers one download progress update to the dispatcher's listener, with current
 * and total fixed at construction.
 */
package app.download;

public final class ProgressRunnable implements Runnable {
    public final CallbackDispatcher owner;
    public final long current;
    public final long total;

    public ProgressRunnable(CallbackDispatcher callbackDispatcher, long current, long total) {
        this.owner = callbackDispatcher;
        this.current = current;
        this.total = total;
    }

    @Override
    public final void run() {
        CallbackDispatcher callbackDispatcher = this.owner;
        long current = this.current;
        long total = this.total;
        // The listener is read when the runnable runs, not when it is built; if none is set at
        // that moment the update is dropped, and the values are passed on unchecked.
        DownloadListener2 downloadListener2 = callbackDispatcher.getListener();
        if (downloadListener2 != null) {
            downloadListener2.onProgress(current, total);
        }
    }
}
