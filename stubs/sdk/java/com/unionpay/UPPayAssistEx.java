// Stand-in for the UnionPay payment plugin's UPPayAssistEx, which Maven Central does not serve. There is no UnionPay
// app: startPay pays nothing and answers PLUGIN_NOT_FOUND, unless a test's own call sets another answer.
package com.unionpay;

import android.content.Context;

public final class UPPayAssistEx {
    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NOT_FOUND = -1;

    private static int answer = PLUGIN_NOT_FOUND;

    /** For tests only. */
    public static void setAnswerForTest(int code) { answer = code; }

    public static int startPay(Context context, String spId, String sysProvider, String tn, String mode) {
        return answer;
    }
}
