// Stand-in for the bramelio pay plugin's NativeUtils, which is not in the tree and not served. getContent lives in the
// native library plugin_phone, which is absent: the keys and server addresses it holds stay unknown, so a call fails
// as it does without the library.
package com.bramelio.plugin.utils;

public final class NativeUtils {
    public static native String getContent(String key);
}
