/*
 * Turns a payment-result map, delivered as a Message on this Handler's thread, into a single
 * PayResultReporter outcome. handleMessage reads resultStatus from msg.obj, builds a fresh HashMap
 * holding a respCode, plus errorCode and respMsg for failures and unknown results, and then
 * chooses the reporter call by comparing respCode with each CALLMHT_STATUS_CODE constant's a()
 * value. The close calls run only after the report has been made.
 */
package app.pay.handlers;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.ui.DisplayUtils;
import com.bramelio.plugin.conf.flags.CALLMHT_STATUS_CODE;
import com.bramelio.plugin.conf.flags.BRAMELIO_ERROR_CODE;
import com.bramelio.plugin.presenter.PayMethodActivity;
import com.dordenia.common.utils.ChartUtils;
import reporter.PayResultReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns a payment result map into a PayResultReporter call, then calls activity.d() and DisplayUtils.paymentSession.release()
 * whatever the outcome.
 */
public final class PayMethodHandler extends Handler {
    public final PayMethodActivity activity;

    public PayMethodHandler(PayMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        CALLMHT_STATUS_CODE call_mht_unknown = CALLMHT_STATUS_CODE.CALL_MHT_UNKNOWN;
        CALLMHT_STATUS_CODE call_mht_cancel = CALLMHT_STATUS_CODE.CALL_MHT_CANCEL;
        CALLMHT_STATUS_CODE call_mht_success = CALLMHT_STATUS_CODE.CALL_MHT_SUCCESS;
        CALLMHT_STATUS_CODE call_mht_fail = CALLMHT_STATUS_CODE.CALL_MHT_FAIL;

        // The cast is unchecked, so an obj that is not a Map throws ClassCastException here; the
        // raw map is logged before any parsing.
        Map<String, String> map = (Map<String, String>) msg.obj;
        ChartUtils.logDebug(map);
        Map<String, String> resultMap;
        if (map != null) {
            resultMap = new HashMap<>();
            // Defaults to "0" so that a map with no resultStatus key falls to the default case,
            // e.g. {result=…, memo=…} yields the unknown respCode with PE010.
            String resultStatus = "0";
            // Only the resultStatus entry feeds the switch below.
            for (String key : map.keySet()) {
                if (TextUtils.equals(key, "resultStatus")) {
                    resultStatus = map.get(key);
                } else if (TextUtils.equals(key, "result")) {
                    String result = map.get(key);
                } else if (TextUtils.equals(key, "memo")) {
                    String memo = map.get(key);
                }
            }
            // Maps resultStatus to respCode, errorCode and respMsg.
            switch (Integer.valueOf(resultStatus)) {
                // 9000 is the only status that leads to onSuccess; no errorCode or respMsg is
                // stored for it.
                case 9000:
                    resultMap.put("respCode", call_mht_success.a());
                    break;
                // 4000 and 8000 both become a failure with PE004, so the reporter receives
                // identical arguments for either status.
                case 4000:
                    resultMap.put("respCode", call_mht_fail.a());
                    resultMap.put("errorCode", BRAMELIO_ERROR_CODE.PE004.name());
                    resultMap.put("respMsg", BRAMELIO_ERROR_CODE.PE004.a());
                    break;
                // 6001 is a cancel and stores no error fields.
                case 6001:
                    resultMap.put("respCode", call_mht_cancel.a());
                    break;
                // 6002 fails with PE002, the same code that the task callbacks' onTimeout reports.
                case 6002:
                    resultMap.put("respCode", call_mht_fail.a());
                    resultMap.put("errorCode", BRAMELIO_ERROR_CODE.PE002.name());
                    resultMap.put("respMsg", BRAMELIO_ERROR_CODE.PE002.a());
                    break;
                case 8000:
                    resultMap.put("respCode", call_mht_fail.a());
                    resultMap.put("errorCode", BRAMELIO_ERROR_CODE.PE004.name());
                    resultMap.put("respMsg", BRAMELIO_ERROR_CODE.PE004.a());
                    break;
                // Any other numeric status, including the "0" default, is reported as unknown with
                // PE010's name and message.
                default:
                    resultMap.put("respCode", call_mht_unknown.a());
                    resultMap.put("errorCode", BRAMELIO_ERROR_CODE.PE010.name());
                    resultMap.put("respMsg", BRAMELIO_ERROR_CODE.PE010.a());
                    break;
            }
        } else {
            resultMap = null;
        }

        // For success and cancel, errorCode and respMsg read back as null; the onSuccess and
        // onCancel calls take no arguments, so the nulls are never passed on.
        String respCode = resultMap.get("respCode");
        String errorCode = resultMap.get("errorCode");
        String respMsg = resultMap.get("respMsg");

        // Worked case: resultStatus "6001" stores cancel's a() as respCode, only the third test
        // matches, and onCancel() is called.
        if (call_mht_success.a().equals(respCode)) {
            PayResultReporter.instance.onSuccess();
        }
        if (call_mht_fail.a().equals(respCode)) {
            PayResultReporter.instance.onFailure(errorCode, respMsg);
        }
        if (call_mht_cancel.a().equals(respCode)) {
            PayResultReporter.instance.onCancel();
        }
        if (call_mht_unknown.a().equals(respCode)) {
            PayResultReporter.instance.onUnknown(respMsg);
        }
        // Runs after the report, so the outcome is recorded before activity.d() and the session
        // release.
        activity.d();
        DisplayUtils.paymentSession.release();
    }
}
