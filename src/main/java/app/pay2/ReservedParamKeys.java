/*
 * Keeps a static, public, mutable list of request parameter key names, filled once at class
 * initialization, plus a static Context slot that this class never sets.
 */
package app.pay2;

import android.content.Context;

import java.util.ArrayList;

public final class ReservedParamKeys {
    public static ArrayList reservedKeys;
    public static Context appContext;

    static {
        // Raw list kept in insertion order; duplicates are not checked.
        reservedKeys = new ArrayList();
        reservedKeys.add("$change");
        reservedKeys.add("payChannelType");
        reservedKeys.add("mhtOrderTimeOut");
        reservedKeys.add("outputType");
        reservedKeys.add("mhtOrderDetail");
        reservedKeys.add("mhtCharset");
        reservedKeys.add("mhtLimitPay");
        reservedKeys.add("mhtSubAppId");
        reservedKeys.add("mhtReserved");
        reservedKeys.add("consumerId");
        reservedKeys.add("consumerName");
    }
}
