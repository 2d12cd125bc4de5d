package app.pay.handlers;

import android.os.Handler;
import android.os.Looper;

import com.bramelio.plugin.conf.flags.BASIC_STATUS_CODE;
import com.bramelio.plugin.core.task.dto.TaskMessage;

import app.request.callback.RequestCallback;

/**
 * The pay plugin's task callback: onStart() when the request starts, then onSuccess(message) for an answer,
 * onError(message) for an error answer, onTimeout() for a timeout, on the main thread.
 */
public abstract class PayTaskCallbackBase implements RequestCallback {
    public abstract void onStart();

    public abstract void onSuccess(TaskMessage taskMessage);

    public abstract void onError(TaskMessage taskMessage);

    public abstract void onTimeout();

    @Override
    public void onProgress(String message) {
        new Handler(Looper.getMainLooper()).post(this::onStart);
    }

    @Override
    public void onMessage(TaskMessage message) {
        if (message.status == BASIC_STATUS_CODE.HANDLE_SUCCESS) {
            onSuccess(message);
        } else if (message.status == BASIC_STATUS_CODE.HANDLE_NET_TIME_OUT) {
            onTimeout();
        } else {
            onError(message);
        }
    }
}
