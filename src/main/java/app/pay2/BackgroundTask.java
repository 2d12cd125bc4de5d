/*
 * Runs one of two jobs chosen by taskType. Type 0 RSA-encrypts the payload string with
 * RsaKeyLoader's key and posts it to the exception sync endpoint, retrying through the shared
 * counter AppGlobals.payExceptionRetries. Any other type resets the result reporter, releases the
 * payment session and closes the activity of the PayTimeoutWatcher given as payload. The payload's
 * runtime type must match taskType, or the cast fails.
 */
package app.pay2;

import app.base.AppGlobals;
import app.ui.DisplayUtils;
import com.bramelio.plugin.utils.StringUtils;
import com.dordenia.common.utils.ChartUtils;

import crypto.RsaUtils;
import app.pay.handlers.PayTimeoutWatcher;
import http.HttpUtils;
import request.RequestParamMap;
import app.report.ArrayUtils;
import reporter.PayResultReporter;

import java.util.HashMap;

public final class BackgroundTask implements Runnable {
    public final int taskType;
    public final Object payload;

    @Override
    public final void run() {
        switch (taskType) {
            case 0: {
                // Encrypted once, so every retry posts the same text.
                String encrypted = RsaUtils.encrypt(RsaKeyLoader.rsaKey, ((String) this.payload).getBytes());
                // Posts the exception, retrying while the shared counter in AppGlobals.payExceptionRetries is below 2
                while (true) {
                    ChartUtils.logDebug("post exception = " + encrypted);
                    // Reading the field makes sure the server addresses are loaded
                    String serverAddress = ServerAddressLoader.secondaryServerAddress;
                    String response = HttpUtils.post("https://pay.bramelio.cn/sdk/syncException", encrypted);
                    ChartUtils.logDebug(response);
                    // Example from a counter of 0: two blank responses raise it to 1 and then 2,
                    // and a third blank post returns, so there are at most three posts. The
                    // counter is not reset in this method.
                    if (StringUtils.isBlank(response)) {
                        int retries = AppGlobals.payExceptionRetries;
                        if (retries < 2) {
                            ++retries;
                            AppGlobals.payExceptionRetries = retries;
                            continue;
                        }
                    } else {
                        HashMap responseMap = RequestParamMap.parse(response);
                        ChartUtils.logDebug("Exception resp = " + responseMap);
                        // A verified response whose responseCode is not A001 leads to a retry. An
                        // unverified signature or an A001 code ends the loop.
                        if (ArrayUtils.verifySignature(RequestParamMap.toSignString(responseMap), (String) responseMap.get("signature"), RsaKeyLoader.rsaKey)
                                && !StringUtils.isEquals("A001", (String) responseMap.get("responseCode"))) {
                            int retries = AppGlobals.payExceptionRetries;
                            if (retries < 2) {
                                ++retries;
                                AppGlobals.payExceptionRetries = retries;
                                continue;
                            }
                        }
                    }
                    // Case 0 leaves only through this return, so it never falls into default.
                    return;
                }
            }
            default:
                PayResultReporter.instance.reset();
                DisplayUtils.paymentSession.release();
                ((PayTimeoutWatcher) this.payload).activity.close();
                return;
        }
    }

    public BackgroundTask(Object payload, int taskType) {
        this.taskType = taskType;
        this.payload = payload;
    }
}
