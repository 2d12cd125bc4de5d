// Stand-in for the bramelio pay plugin's server response codes, which are not in the tree and not served: SUCCESS is
// A001, the code app/pay2/BackgroundTask takes as done.
package com.bramelio.plugin.conf.flags;

public enum BRAMELIO_STATUS_CODE {
    SUCCESS;

    public String a() { return "A001"; }
}
