// Stand-in for the bramelio pay plugin's phone systems (the obfuscated name the app imports), which are not in the
// tree and not served: a() is the name sent in the device info.
package com.bramelio.plugin.b.a;

public enum a_2 {
    ANDROID;

    public String a() { return "Android"; }
}
