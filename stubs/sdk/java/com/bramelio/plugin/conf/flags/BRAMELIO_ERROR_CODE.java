// Stand-in for the bramelio pay plugin's error codes, which are not in the tree and not served: the name is the code,
// a() the message, worded from where the app reports each.
package com.bramelio.plugin.conf.flags;

public enum BRAMELIO_ERROR_CODE {
    PE002("网络通讯失败"),
    PE004("支付失败"),
    PE007("支付客户端未安装"),
    PE010("支付结果未知"),
    PE011("支付凭证无效"),
    PE012("未添加该支付渠道子包"),
    PE014("不支持的支付方式");

    private final String message;

    BRAMELIO_ERROR_CODE(String message) { this.message = message; }

    public String a() { return message; }
}
