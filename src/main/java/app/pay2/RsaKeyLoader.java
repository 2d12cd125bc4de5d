/*
 * Reads the RSA key once, at class initialization, from the native plugin_phone library. Any
 * Throwable, including a missing library, is recorded with PayResultReporter and leaves the key as
 * an empty string.
 */
package app.pay2;

import com.bramelio.plugin.utils.NativeUtils;

import reporter.PayResultReporter;

public final class RsaKeyLoader {
    public static final String rsaKey;

    static {
        String key;
        try {
            System.loadLibrary("plugin_phone");
            NativeUtils.getContent("MK");
            key = NativeUtils.getContent("RSAK");
        }
        catch (Throwable e) {
            PayResultReporter.instance.recordException(e);
            key = "";
        }

        rsaKey = key;
    }
}
