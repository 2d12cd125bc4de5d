/*
 * Provides the shared flow for tasks that post a message and read a form-encoded reply. execute
 * reports progress and calls the subclass's send. A null reply becomes the timeout message; any
 * other reply is parsed into a key map and routed to the error or success message by isFailure.
 * Every build method writes into the single TaskMessage the task owns and returns that same
 * object, so fields set by an earlier build stay unless they are overwritten.
 */
package app.request.task;

import android.text.TextUtils;

import com.bramelio.plugin.conf.flags.BASIC_STATUS_CODE;
import com.bramelio.plugin.conf.flags.BRAMELIO_STATUS_CODE;
import com.bramelio.plugin.core.task.dto.TaskMessage;
import com.bramelio.plugin.utils.StringUtils;

import com.dordenia.common.utils.ChartUtils;
import request.RequestParamMap;
import codec.CodecHolder;
import reporter.PayResultReporter;
import http.HttpUtils;
import callback.TaskCallback;
import task.RequestTask;

import java.net.URLDecoder;
import java.util.HashMap;

public abstract class BaseRequestTask implements RequestTask {

    public TaskCallback callback;
    public TaskMessage taskMessage = null;
    public RequestParamMap codec = null;

    public BaseRequestTask(TaskCallback callback) {
        this.callback = callback;
        this.taskMessage = new TaskMessage();
        this.codec = CodecHolder.INSTANCE;
    }

    /**
     * Returns the raw reply text, or null when nothing came back; execute maps null straight to
     * the timeout message.
     */
    public abstract String send(String... input);

    @Override
    public TaskMessage execute(String... input) {
        callback.onProgress("");
        String result = send(input);
        if (null == result) {
            return buildTimeoutMessage();
        }
        HashMap<String, String> mask = StringUtils.parseFormString(result, true);
        if (this.isFailure(mask)) {
            return buildErrorMessage(mask);
        } else {
            return buildSuccessMessage(mask);
        }
    }

    public final TaskMessage buildErrorMessage(HashMap<String, String> mask) {
        String respCode = mask.get("responseCode");
        String[] errorMsg;
        if (respCode.equals("") ? mask.containsKey("responseMsg") : mask.containsKey("responseMsg")) {
            // The message is URL-decoded before it is split into code and text; when responseMsg
            // is absent, both errorCode and respMsg become empty strings.
            String respMsg = URLDecoder.decode(mask.get("responseMsg"));
            errorMsg = parseCodeAndMsg(respCode, respMsg);
        } else {
            errorMsg = new String[]{"", ""};
        }
        taskMessage.status = BASIC_STATUS_CODE.HANDLE_ERROR;
        taskMessage.respCode = respCode;
        taskMessage.errorCode = errorMsg[0];
        taskMessage.respMsg = errorMsg[1];
        taskMessage.mask = mask;
        return taskMessage;
    }

    /**
     * Leaves errorCode and respMsg as they already were on the shared message instead of clearing
     * them.
     */
    public final TaskMessage buildSuccessMessage(HashMap<String, String> mask) {
        String respCode = mask.get("responseCode");
        taskMessage.status = BASIC_STATUS_CODE.HANDLE_SUCCESS;
        taskMessage.respCode = respCode;
        taskMessage.mask = mask;
        return taskMessage;
    }

    public String postWithRetry(String url, String data) {
        String result = null;
        // The loop body runs once: one post, and on a null reply or the failure-marker text a
        // single 1-second pause before the loop ends.
        for (int i = 0; i <= 0; i++) {
            ChartUtils.logDebug("url = " + url + "     data = " + data);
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
                break;
            }
        }
        // The failure marker is turned into null so that callers treat it as a timeout; a null
        // reply passes through as null.
        if ("中小开发者HTTPS服务通讯失败".equals(result)) {
            return null;
        } else {
            return result;
        }
    }

    /**
     * A reply fails unless responseCode equals the SUCCESS constant's a() value; a missing
     * responseCode gives null, and the NullPointerException from equals is not caught in execute.
     */
    public boolean isFailure(HashMap<String, String> mask) {
        String respCode = mask.get("responseCode");
        return !respCode.equals(BRAMELIO_STATUS_CODE.SUCCESS.a());
    }

    public final TaskMessage buildTimeoutMessage() {
        taskMessage.status = BASIC_STATUS_CODE.HANDLE_NET_TIME_OUT;
        taskMessage.respCode = BASIC_STATUS_CODE.HANDLE_NET_TIME_OUT.a();
        taskMessage.errorCode = "";
        taskMessage.respMsg = "网络通讯超时";
        return taskMessage;
    }

    /**
     * Prefixes respCode when the text has no '#', then splits on '#'; only an exact two-part split
     * is kept as [code, text]. For example, ("E01", "bad") gives ["E01", "bad"] and ("", "bad")
     * gives ["", "bad"]. The text "a#b#c" gives ["", "a#b#c"]. With ("E01", "x#") the split drops
     * the trailing empty part, so the result is ["", "x#"].
     */
    public static String[] parseCodeAndMsg(String respCode, String errorMsg) {
        if (!errorMsg.contains("#") && !TextUtils.isEmpty(respCode)) {
            errorMsg = respCode + "#" + errorMsg;
        }
        String[] result = errorMsg.split("#");
        if (result.length == 2) {
            return result;
        } else {
            return new String[]{"", errorMsg};
        }
    }

}
