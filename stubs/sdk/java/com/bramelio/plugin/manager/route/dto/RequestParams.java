// Stand-in for the bramelio pay plugin's order parameters, which are not in the tree and not served: the fields the
// app reads; AlvaVelChecker fills them by name from the pre-sign string.
package com.bramelio.plugin.manager.route.dto;

import java.io.Serializable;

public class RequestParams implements Serializable {
    public String appId;
    public String mhtOrderNo;
    public String mhtOrderAmt;
    public String payChannelType;
    public String version;
}
