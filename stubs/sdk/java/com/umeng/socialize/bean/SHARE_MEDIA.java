// Stand-in for the Umeng share SDK's SHARE_MEDIA (share platforms), which Maven Central does not serve.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
