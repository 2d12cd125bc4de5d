/*
 * Runs a function code's request task on a new background thread and delivers the resulting
 * message to a callback on the main thread. dispatch wraps owner as that callback, and submit does
 * the threading and posting.
 */
package dispatch;

import android.os.Handler;
import android.os.Looper;

import com.bramelio.plugin.conf.code.FUNCODE_CODE;
import com.bramelio.plugin.core.task.dto.TaskMessage;

import app.dispatch.FunctionCodeTaskFactory;
import app.request.callback.RequestCallback;
import payment.PaymentSession;
import payment.callback.PaymentCallback;

import java.util.HashMap;

/**
 * Runs the request task of a function code off the main thread and hands its message back on the main thread.
 */
public final class Dispatcher {
    public static final HashMap pending = new HashMap();
    public PaymentCallback owner;

    public void dispatch(FUNCODE_CODE code, PaymentSession session, String origin) {
        // owner is read now, so changing it later does not redirect a request already dispatched.
        final PaymentCallback target = owner;
        submit(code, new RequestCallback() {
            @Override
            public void onProgress(String s) {
            }

            @Override
            public void onMessage(TaskMessage message) {
                target.onMessage(message);
            }
        }, origin);
    }

    public void submit(FUNCODE_CODE code, RequestCallback callback, String... args) {
        // Posting through a main-looper handler lets the callback touch UI.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            TaskMessage message = new FunctionCodeTaskFactory(callback).buildTask(code, args);
            // A null message posts nothing, so the callback hears nothing from this path; the
            // factory also holds the callback.
            if (message != null) main.post(() -> callback.onMessage(message));
        }).start();
    }
}
