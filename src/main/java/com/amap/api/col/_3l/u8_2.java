package com.amap.api.col._3l;

import android.os.Handler;
import android.os.Looper;

import com.bramelio.plugin.conf.flags.BASIC_STATUS_CODE;
import com.bramelio.plugin.core.task.dto.TaskMessage;

import app.request.callback.RequestCallback;

/**
 * The pay plugin's task callback (the app's own helper kept under this name, not AMap API): c() when the request
 * starts, then d(message) for an answer, a(message) for an error answer, b() for a timeout, on the main thread.
 */
public abstract class u8_2 implements RequestCallback {
    public abstract void c();

    public abstract void d(TaskMessage taskMessage);

    public abstract void a(TaskMessage taskMessage);

    public abstract void b();

    @Override
    public void onProgress(String message) {
        new Handler(Looper.getMainLooper()).post(this::c);
    }

    @Override
    public void onMessage(TaskMessage message) {
        if (message.status == BASIC_STATUS_CODE.HANDLE_SUCCESS) {
            d(message);
        } else if (message.status == BASIC_STATUS_CODE.HANDLE_NET_TIME_OUT) {
            b();
        } else {
            a(message);
        }
    }
}
