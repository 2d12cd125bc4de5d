// Stand-in for the Alipay SDK's PayTask, which Maven Central does not serve. There is no Alipay: every payment answers
// "cancelled" (unpaid), unless a test's own call sets another status.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static c_2 answer = c_2.CANCELED;

    /** For tests only. */
    public static void setAnswerForTest(c_2 status) { answer = status; }

    public PayTask(Activity activity) {
    }

    /** The result as "resultStatus={..};memo={..};result={..}". */
    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={" + answer.a + "};memo={" + answer.b + "};result={}";
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", String.valueOf(answer.a));
        result.put("memo", answer.b);
        result.put("result", "");
        return result;
    }
}
