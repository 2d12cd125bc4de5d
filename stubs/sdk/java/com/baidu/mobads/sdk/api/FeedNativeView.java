// Stand-in for the Baidu mobads SDK's FeedNativeView (SDK-drawn feed ad), which Maven Central does not serve: it draws
// the ad as a plain block (solid picture square beside the title).
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class FeedNativeView extends LinearLayout {
    private final View picture;
    private final android.widget.TextView title;

    public FeedNativeView(Context context) {
        this(context, null);
    }

    public FeedNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        picture = new View(context);
        picture.setBackgroundColor(Color.rgb(0x2E, 0x8B, 0x57));
        addView(picture, new LayoutParams(dp(106), dp(80)));
        title = new android.widget.TextView(context);
        title.setTextColor(Color.DKGRAY);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    public void setAdData(XAdNativeResponse response) {
        // Only the title is set in this stub and the picture stays a solid square, whereas the
        // real view loads the ad's images.
        title.setText(response == null ? null : response.getTitle());
    }

    public void changeViewLayoutParams(StyleParams params) {
        LayoutParams pic = (LayoutParams) picture.getLayoutParams();
        if (params.firstPicWidthDp > 0) pic.width = dp(params.firstPicWidthDp);
        if (params.firstPicHeightDp > 0) pic.height = dp(params.firstPicHeightDp);
        pic.setMargins(dp(params.firstPicLeftDp), dp(params.firstPicTopDp), dp(params.firstPicRightDp), dp(params.firstPicBottomDp));
        picture.setLayoutParams(pic);
        title.setPadding(title.getPaddingLeft(), title.getPaddingTop(), dp(params.titleRightDp), title.getPaddingBottom());
    }
}
