// Stand-in for the Alipay SDK's result statuses (the obfuscated name the app imports), which Maven Central does not
// serve: a is the resultStatus code, b the memo.
package com.alipay.sdk.app;

public enum c_2 {
    SUCCEEDED(9000, "处理成功"),
    FAILED(4000, "系统繁忙，请稍后再试"),
    CANCELED(6001, "用户取消");

    public final int a;
    public final String b;

    c_2(int code, String memo) {
        this.a = code;
        this.b = memo;
    }

    /** The status with that code; FAILED for an unknown one. */
    public static c_2 a(int code) {
        for (c_2 s : values()) if (s.a == code) return s;
        return FAILED;
    }
}
