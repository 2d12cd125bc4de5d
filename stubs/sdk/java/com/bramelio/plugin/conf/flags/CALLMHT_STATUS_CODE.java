// Stand-in for the bramelio pay plugin's result codes told to the merchant, which are not in the tree and not served:
// a() is the code.
package com.bramelio.plugin.conf.flags;

public enum CALLMHT_STATUS_CODE {
    CALL_MHT_SUCCESS("00"), CALL_MHT_FAIL("01"), CALL_MHT_CANCEL("02"), CALL_MHT_UNKNOWN("03");

    private final String code;

    CALLMHT_STATUS_CODE(String code) { this.code = code; }

    public String a() { return code; }
}
