// Stand-in for the bramelio pay plugin's entry object, which is not in the tree and not served. The app only makes one
// (alvavel/PluginHolder); the plugin's own setup, with its native library, is absent.
package com.bramelio.plugin.api;

import android.content.Context;

public class BramelioPlugin {
    public BramelioPlugin(Context context) {
    }
}
