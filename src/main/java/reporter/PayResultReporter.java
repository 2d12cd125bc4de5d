/*
 * Each status method maps to one plugin status code and forwards it, with any error code and
 * message, to the listener in the current payment session. When that listener is null, the status
 * is dropped. The Throwable methods all end in report(Throwable), which only logs the stack trace.
 */
package reporter;

import android.util.Log;

import com.bramelio.plugin.conf.flags.CALLMHT_STATUS_CODE;
import com.bramelio.plugin.manager.route.impl.ReceivePayResult;
import app.ui.DisplayUtils;

/**
 * Tells the merchant's listener (the session's payResult) how a payment ended, and logs the plugin's exceptions.
 */
public final class PayResultReporter {
    /**
     * Both names refer to one shared instance.
     */
    public static final PayResultReporter instance = new PayResultReporter();
    public static final PayResultReporter INSTANCE = instance;

    public void onSuccess() {
        tell(CALLMHT_STATUS_CODE.CALL_MHT_SUCCESS, null, null);
    }

    public void onFailure(String errorCode, String respMsg) {
        tell(CALLMHT_STATUS_CODE.CALL_MHT_FAIL, errorCode, respMsg);
    }

    /**
     * This report counts as a failure, unlike report(Throwable), which only logs.
     */
    public void report(String errorCode, String respMsg) {
        onFailure(errorCode, respMsg);
    }

    public void onCancel() {
        tell(CALLMHT_STATUS_CODE.CALL_MHT_CANCEL, null, null);
    }

    public void onUnknown(String respMsg) {
        tell(CALLMHT_STATUS_CODE.CALL_MHT_UNKNOWN, null, respMsg);
    }

    /** Drops the merchant's listener: a payment closed this way reports nothing. */
    public void reset() {
        DisplayUtils.paymentSession.payResult = null;
    }

    public void report(Throwable t) {
        Log.e("bramelio", Log.getStackTraceString(t));
    }

    public void logException(Throwable t) {
        report(t);
    }

    public void recordException(Throwable t) {
        report(t);
    }

    public void onException(Throwable t) {
        report(t);
    }

    public void logError(Throwable t) {
        report(t);
    }

    private void tell(CALLMHT_STATUS_CODE code, String errorCode, String respMsg) {
        // The listener is read on every call, so once reset has run, every later status is
        // ignored.
        ReceivePayResult listener = DisplayUtils.paymentSession.payResult;
        if (listener != null) listener.onTransResult(code.a(), errorCode, respMsg);
    }
}
