// Stand-in for the bramelio pay plugin's function codes, which are not in the tree and not served: a() is the funcode
// a request carries. app/dispatch/FunctionCodeTaskFactory picks a request task by ordinal: SK001 (a JSON order) goes
// to JsonPostTask (1), VOUCHER_GET (a form) to SimplePostTask (2), QUERY_SK001_RESULT (the polled order query) to
// PollingRequestTask (6); the plugin's other codes are unknown and hold the places between.
package com.bramelio.plugin.conf.code;

public enum FUNCODE_CODE {
    UNKNOWN_0, SK001, VOUCHER_GET, UNKNOWN_3, UNKNOWN_4, UNKNOWN_5, QUERY_SK001_RESULT;

    public String a() { return name(); }
}
