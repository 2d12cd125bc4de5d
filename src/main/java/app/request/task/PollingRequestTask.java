/*
 * Queries the primary server with an RSA-encrypted request and keeps asking while there is no
 * reply or the trade status is still empty. execute encrypts once, posts, and after a missing
 * reply calls itself again following a growing pause. On a verified reply it returns the error
 * message for any non-empty responseCode, polls again while tradeStatus is empty, and otherwise
 * returns success. Both kinds of retry share retryCount, so together they allow at most two
 * repeats, or three posts in all.
 */
package app.request.task;

import app.base.AppGlobals;
import com.bramelio.plugin.conf.flags.BASIC_STATUS_CODE;
import com.bramelio.plugin.conf.flags.BRAMELIO_ERROR_CODE;
import com.bramelio.plugin.conf.flags.BRAMELIO_STATUS_CODE;
import com.bramelio.plugin.core.task.dto.TaskMessage;

import com.dordenia.common.utils.ChartUtils;
import app.pay2.RsaKeyLoader;
import app.pay2.ServerAddressLoader;
import app.report.ArrayUtils;
import request.RequestParamMap;
import reporter.PayResultReporter;
import http.HttpUtils;
import crypto.RsaUtils;
import callback.TaskCallback;

import java.util.HashMap;

public final class PollingRequestTask extends BaseRequestTask {

    /**
     * Counts repeats across the recursive calls of one execute; it is never reset, so a reused
     * instance starts with the budget already spent.
     */
    public int retryCount;
    /**
     * Set after the first encryption because the recursive calls pass the ciphertext back in and
     * must not encrypt it again; as the flag is never cleared, one instance serves one request.
     */
    public boolean encrypted;

    public PollingRequestTask(TaskCallback callback) {
        super(callback);
    }

    @Override
    public final String send(String... input) {
        return null;
    }

    @Override
    public final TaskMessage execute(String... input) {

        try {
            callback.onProgress("");

            String toBeSendJsonStr = input[0];
            if (!encrypted) {
                toBeSendJsonStr = RsaUtils.encrypt(RsaKeyLoader.rsaKey, input[0].getBytes());
                encrypted = true;
            }

            ChartUtils.logDebug("请求的原始报文 = " + toBeSendJsonStr);

            String primaryServerAddress = ServerAddressLoader.primaryServerAddress;
            String respString = postWithRetry(primaryServerAddress, toBeSendJsonStr);

            if (null == respString) {
                // 超时后在重试次数内延迟重试
                if (retryCount >= 2) {
                    return buildTimeoutMessage();
                }

                retryCount++;
                long waitToRetryTime = retryCount * 100;
                try {
                    Thread.sleep(waitToRetryTime);
                } catch (InterruptedException e) {
                    ChartUtils.logError("延迟时间方法异常");
                    PayResultReporter.INSTANCE.report(e);
                }
                return execute(toBeSendJsonStr);
            }

            HashMap<String, String> mask = RequestParamMap.parse(respString);

            String toBeVerifiedStr = RequestParamMap.toSignString(mask);
            String signStr = mask.get("signature");
            ChartUtils.logDebug("" + toBeVerifiedStr);
            boolean isSuccessVerified = ArrayUtils.verifySignature(toBeVerifiedStr, signStr, RsaKeyLoader.rsaKey);

            if (isSuccessVerified) {
                String orderStatus = mask.get("tradeStatus");
                String repCode = mask.get("responseCode");

                // Any non-empty responseCode takes this error branch; a missing key gives null,
                // which is not "" either, so it also lands here.
                if (!"".equals(repCode)) {
                    return buildErrorMessage(mask);
                }

                if ("".equals(orderStatus) || "".equals(orderStatus)) {
                    // 在重试次数内延迟后重新查询
                    if (retryCount >= 2) {
                        return buildSuccessMessage(mask);
                    }

                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        ChartUtils.logError("延迟时间方法异常");
                        PayResultReporter.INSTANCE.report(e);
                    }

                    retryCount++;
                    return execute(toBeSendJsonStr);
                } else {
                    return buildSuccessMessage(mask);
                }
            } else {
                String errorMsg = BRAMELIO_ERROR_CODE.PE011.a();
                taskMessage.status = BASIC_STATUS_CODE.HANDLE_ERROR;
                taskMessage.respCode = BASIC_STATUS_CODE.HANDLE_ERROR.a();
                taskMessage.errorCode = "";
                taskMessage.respMsg = errorMsg;
                return taskMessage;
            }
        } catch (Exception e) {
            PayResultReporter.INSTANCE.report(e);
            e.printStackTrace();
            Thread.currentThread();
            AppGlobals.reportPayException(e);
        }

        return buildTimeoutMessage();
    }

    @Override
    public final String postWithRetry(String url, String data) {
        String result = null;
        for (int i = 0; i <= 0; i++) {
            result = HttpUtils.post(url, data);
            if (result == null || result.equals("中小开发者HTTPS服务通讯失败")) {
                ChartUtils.logDebug("重发消息次数:1");
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    PayResultReporter.INSTANCE.report(e);
                }
            } else {
                ChartUtils.logDebug("接收到原报文: " + result);
                return result;
            }
        }
        return HttpUtils.FAILED.equals(result) ? null : result;
    }

    @Override
    public final boolean isFailure(HashMap<String, String> mask) {
        String respCode = mask.get("responseCode");
        return !respCode.equals(BRAMELIO_STATUS_CODE.SUCCESS.a());
    }

}
