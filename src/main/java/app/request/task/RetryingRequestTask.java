/*
 * Posts a message to the secondary server, retrying after timeouts and polling again while the
 * reply's transStatus is empty. It repeats the base class's flow on its own fields rather than
 * extending it. Each retry is a recursive execute on the same instance that shares retryCount and
 * writes into the one taskMessage. That sharing lets the timeout branch ignore the recursive
 * call's return value and still return the result that call filled in.
 */
package app.request.task;

import com.bramelio.plugin.conf.flags.BASIC_STATUS_CODE;
import com.bramelio.plugin.core.task.dto.TaskMessage;
import com.bramelio.plugin.utils.StringUtils;

import com.dordenia.common.utils.ChartUtils;
import app.pay2.ServerAddressLoader;
import request.RequestParamMap;
import codec.CodecHolder;
import reporter.PayResultReporter;
import http.HttpUtils;
import callback.TaskCallback;
import task.RequestTask;

import java.util.HashMap;

public final class RetryingRequestTask implements RequestTask {

    /**
     * Shared by timeout retries and status polls, giving at most two repeats in total; it is never
     * reset for the instance.
     */
    public int retryCount;
    public TaskCallback callback;
    public TaskMessage taskMessage = null;
    public RequestParamMap codec = null;

    public RetryingRequestTask(TaskCallback callback) {
        this.callback = callback;
        this.taskMessage = new TaskMessage();
        this.codec = CodecHolder.INSTANCE;
    }

    @Override
    public final TaskMessage execute(String... input) {
        // status never changes, so both result paths below report HANDLE_SUCCESS.
        BASIC_STATUS_CODE status = BASIC_STATUS_CODE.HANDLE_SUCCESS;

        callback.onProgress("");

        String message = input[0];
        String address = ServerAddressLoader.secondaryServerAddress;

        String result = null;
        // One post attempt; a null or failure-marker reply gets a 1-second pause before the loop
        // ends.
        for (int i = 0; i <= 0; i++) {
            result = HttpUtils.post(address, message);
            if (result == null || result.equals("中小开发者HTTPS服务通讯失败")) {
                ChartUtils.logDebug("重发消息次数:1");
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    PayResultReporter.INSTANCE.report(e);
                }
            } else {
                ChartUtils.logDebug("接收到原报文: " + result);
                break;
            }
        }

        if (null == result || HttpUtils.FAILED.equals(result)) {
            // 超时后在重试次数内延迟重试
            if (retryCount >= 2) {
                taskMessage.status = BASIC_STATUS_CODE.HANDLE_NET_TIME_OUT;
                taskMessage.respCode = BASIC_STATUS_CODE.HANDLE_NET_TIME_OUT.a();
                taskMessage.errorCode = "";
                taskMessage.respMsg = "网络通讯超时";
                return taskMessage;
            }

            retryCount++;
            long waitToRetryTime = retryCount * 1000;
            try {
                Thread.sleep(waitToRetryTime);
            } catch (InterruptedException e) {
                ChartUtils.logError("延迟时间方法异常");
                PayResultReporter.INSTANCE.report(e);
            }
            execute(message);
            return taskMessage;
        }

        HashMap<String, String> mask = StringUtils.parseFormString(result, true);

        String errorCode = "";
        String errorMessage = "";
        String respCode = mask.get("responseCode");
        // Only an empty responseCode is handled as an error; any non-empty value goes on to the
        // transStatus check. An absent key makes equals throw, and nothing here catches it.
        if (respCode.equals("")) {
            respCode = mask.get("responseCode");
            if (respCode.equals("") && mask.containsKey("responseMsg")) {
                // With the code empty, no prefix is added, so errorCode is filled only when the
                // text already has a "code#message" form. The text is used without the URL
                // decoding the base class applies.
                String[] respMsgArr = BaseRequestTask.parseCodeAndMsg(respCode, mask.get("responseMsg"));
                errorCode = respMsgArr[0];
                errorMessage = respMsgArr[1];
            }

            taskMessage.status = BASIC_STATUS_CODE.HANDLE_ERROR;
            taskMessage.respCode = respCode;
            taskMessage.errorCode = errorCode;
            taskMessage.respMsg = errorMessage;
            taskMessage.mask = mask;
            return taskMessage;
        }

        HashMap<String, String> tempMask = new HashMap<String, String>();
        tempMask.putAll(mask);

        String transStatus = mask.get("transStatus");
        if (transStatus.equals("") || transStatus.equals("")) {
            // After two repeats, the empty status is returned as success with the copied map.
            if (retryCount >= 2) {
                respCode = tempMask.get("responseCode");
                taskMessage.status = status;
                taskMessage.respCode = respCode;
                taskMessage.mask = tempMask;
                return taskMessage;
            }

            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                ChartUtils.logError("延迟时间方法异常");
                PayResultReporter.INSTANCE.report(e);
            }

            retryCount++;
            return execute(message);
        }

        respCode = tempMask.get("responseCode");
        taskMessage.status = status;
        taskMessage.respCode = respCode;
        taskMessage.mask = tempMask;
        return taskMessage;
    }

}
