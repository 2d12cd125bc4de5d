// Stand-in for the bramelio pay plugin's pay channels, which are not in the tree and not served: a() is the code that
// payChannelType carries. WeChat's is 13 (AlvaVelChecker looks up WeChat for 13); the plugin's other codes are unknown,
// so these are this stand-in's own, one per channel.
package com.bramelio.plugin.conf.code;

public enum TRANS_TYPE {
    UPMP("11"), ALIPAY("12"), WECHAT_WAPORBANK_PAY("13"), WECHAT_PLUGIN_PAY("14"), QQ_PAY("25"), BAIDU_PAY("50");

    private final String code;

    TRANS_TYPE(String code) { this.code = code; }

    public String a() { return code; }
}
