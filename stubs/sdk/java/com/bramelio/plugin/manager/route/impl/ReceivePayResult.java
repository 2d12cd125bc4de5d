// Stand-in for the bramelio pay plugin's merchant result listener, which is not in the tree and not served:
// reporter/PayResultReporter tells it how a payment ended (a CALLMHT_STATUS_CODE code, and for a failure the error
// code and message).
package com.bramelio.plugin.manager.route.impl;

public interface ReceivePayResult {
    void onTransResult(String respCode, String errorCode, String respMsg);
}
