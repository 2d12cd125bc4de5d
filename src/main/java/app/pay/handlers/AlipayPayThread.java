package app.pay.handlers;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.bramelio.plugin.presenter.PayMethodActivity;

/**
 * The pay screen's Alipay thread: pays tn through the
 * Alipay SDK and hands its result map to PayMethodHandler on the main thread.
 */
public final class AlipayPayThread extends Thread {
    private final PayMethodActivity activity;
    private final String tn;
    private final PayMethodHandler handler;

    public AlipayPayThread(PayMethodActivity activity, String tn) {
        this.activity = activity;
        this.tn = tn;
        this.handler = new PayMethodHandler(activity);
    }

    @Override
    public void run() {
        Message msg = handler.obtainMessage();
        msg.obj = new PayTask(activity).payV2(tn, true);
        handler.sendMessage(msg);
    }
}
