// Stand-in for the Baidu mobads SDK's StyleParams (FeedNativeView layout settings), which Maven Central does not serve.
package com.baidu.mobads.sdk.api;

/**
 * Seven dp layout values, set by a chaining builder whose build returns its single instance, not a
 * copy.
 */
public class StyleParams {
    int titleRightDp, firstPicWidthDp, firstPicHeightDp, firstPicLeftDp, firstPicTopDp, firstPicRightDp, firstPicBottomDp;

    public static class Builder {
        private final StyleParams params = new StyleParams();

        public Builder setTitleRightDp(int dp) { params.titleRightDp = dp; return this; }
        public Builder setFirstPicWidthDp(int dp) { params.firstPicWidthDp = dp; return this; }
        public Builder setFirstPicHeightDp(int dp) { params.firstPicHeightDp = dp; return this; }
        public Builder setFirstPicLeftDp(int dp) { params.firstPicLeftDp = dp; return this; }
        public Builder setFirstPicTopDp(int dp) { params.firstPicTopDp = dp; return this; }
        public Builder setFirstPicRightDp(int dp) { params.firstPicRightDp = dp; return this; }
        public Builder setFirstPicBottomDp(int dp) { params.firstPicBottomDp = dp; return this; }
        public StyleParams build() { return params; }
    }
}
