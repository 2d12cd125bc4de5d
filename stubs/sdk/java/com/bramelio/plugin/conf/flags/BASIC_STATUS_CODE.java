// Stand-in for the bramelio pay plugin's task statuses, which are not in the tree and not served: a() is the code.
package com.bramelio.plugin.conf.flags;

public enum BASIC_STATUS_CODE {
    HANDLE_SUCCESS, HANDLE_ERROR, HANDLE_NET_TIME_OUT;

    public String a() { return name(); }
}
