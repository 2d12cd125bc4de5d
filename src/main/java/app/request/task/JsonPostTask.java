/*
 * Sends an order as encrypted JSON to the primary server and checks the signed reply before
 * choosing the result. execute is replaced entirely, so send is not reached from it. The order
 * JSON gets the payment session's orderNo as deviceInfo, is RSA-encrypted with the loaded key and
 * posted through the inherited postWithRetry. The reply is then parsed, signature-checked and
 * mapped to the error or success message. Any throwable along the way is reported and ends in the
 * timeout message.
 */
package app.request.task;

import app.base.AppGlobals;
import app.ui.DisplayUtils;
import com.bramelio.plugin.conf.flags.BASIC_STATUS_CODE;
import com.bramelio.plugin.conf.flags.BRAMELIO_ERROR_CODE;
import com.bramelio.plugin.conf.flags.BRAMELIO_STATUS_CODE;
import com.bramelio.plugin.core.task.dto.TaskMessage;
import com.bramelio.plugin.utils.StringUtils;

import com.dordenia.common.utils.ChartUtils;
import app.pay2.RsaKeyLoader;
import app.pay2.ServerAddressLoader;
import app.report.ArrayUtils;
import request.RequestParamMap;
import reporter.PayResultReporter;
import payment.PaymentSession;
import crypto.RsaUtils;
import callback.TaskCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonPostTask extends BaseRequestTask {

    public JsonPostTask(TaskCallback callback) {
        super(callback);
    }

    @Override
    public final String send(String... input) {
        return null;
    }

    @Override
    public final TaskMessage execute(String... input) {
        try {
            // 向服务器发送消息，获取响应报文，提取返回码
            String orderJsonStr = input[0];
            ChartUtils.logDebug("");

            String realString = null;
            PaymentSession session = DisplayUtils.paymentSession;
            // If the JSON cannot be parsed, realString stays null and the getBytes call below
            // throws; the outer catch turns that into the timeout message.
            try {
                JSONObject object = new JSONObject(orderJsonStr);
                object.put("deviceInfo", session.orderNo);
                realString = object.toString();
            } catch (JSONException e) {
                PayResultReporter.INSTANCE.report(e);
                e.printStackTrace();
            }

            ChartUtils.logDebug(realString);
            String primaryServerAddress = ServerAddressLoader.primaryServerAddress;
            String toBeSendJsonStr = RsaUtils.encrypt(RsaKeyLoader.rsaKey, realString.getBytes());
            ChartUtils.logDebug("请求的原始报文 = " + toBeSendJsonStr);
            String respString = postWithRetry(primaryServerAddress, toBeSendJsonStr);
            // A blank reply is treated the same as no reply, as a timeout.
            if (StringUtils.isBlank(respString)) {
                return buildTimeoutMessage();
            }
            HashMap<String, String> mask = RequestParamMap.parse(respString);
            String toBeVerifiedStr = RequestParamMap.toSignString(mask);
            String signStr = mask.get("signature");

            ChartUtils.logDebug("" + toBeVerifiedStr);
            // The reply's signature field is checked against a string rebuilt from the parsed map,
            // using the same RSA key as the encryption. A mismatch yields HANDLE_ERROR with an
            // empty errorCode, respMsg from PE011, and no mask set.
            boolean isSuccessVerified = ArrayUtils.verifySignature(toBeVerifiedStr, signStr, RsaKeyLoader.rsaKey);

            if (!isSuccessVerified) {
                String errorMsg = BRAMELIO_ERROR_CODE.PE011.a();
                taskMessage.status = BASIC_STATUS_CODE.HANDLE_ERROR;
                taskMessage.respCode = BASIC_STATUS_CODE.HANDLE_ERROR.a();
                taskMessage.errorCode = "";
                taskMessage.respMsg = errorMsg;
                return taskMessage;
            }

            ChartUtils.logDebug("" + respString);
            String respCode = mask.get("responseCode");
            if (!StringUtils.isEquals(BRAMELIO_STATUS_CODE.SUCCESS.a(), respCode)) {
                return buildErrorMessage(mask);
            }
            return buildSuccessMessage(mask);
        } catch (Throwable e) {
            PayResultReporter.INSTANCE.report(e);
            e.printStackTrace();
            Thread.currentThread();
            AppGlobals.reportPayException(e);
        }

        return buildTimeoutMessage();
    }

}
