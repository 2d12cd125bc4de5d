/*
 * Loads the primary and secondary server addresses once, at class initialization, from the native
 * plugin_phone library. A failure is logged and recorded with PayResultReporter, and any address
 * not yet read stays empty.
 */
package app.pay2;

import android.util.Log;

import com.bramelio.plugin.utils.NativeUtils;

import reporter.PayResultReporter;

public final class ServerAddressLoader {
    public static final String primaryServerAddress;
    public static final String secondaryServerAddress;

    static {
        // Values already read stay when a later native call fails
        String secondary = "";
        String primary = "";

        try {
            System.loadLibrary("plugin_phone");
            // Primary is read before secondary, so a failure between the two keeps primary and
            // leaves secondary empty.
            primary = NativeUtils.getContent("ISU");
            NativeUtils.getContent("ISPU");
            NativeUtils.getContent("ISTU");
            NativeUtils.getContent("ISVZTU");
            secondary = NativeUtils.getContent("IU");
            NativeUtils.getContent("ITU");
        }
        catch (Throwable e) {
            Log.e("bramelio error", "获取服务器地址失败");
            PayResultReporter.instance.recordException(e);
        }

        primaryServerAddress = primary;
        secondaryServerAddress = secondary;
    }
}
