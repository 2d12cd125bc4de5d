// Part of the stand-in for the CSJ/Pangle ad SDK (not served by Maven Central): the plain creative every stand-in ad
// shows, a solid-colour block titled with the slot id, with a close mark in its corner.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

final class PlainAd {
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** A block of widthDp x heightDp (a height of 0 gives a 16:9 block), the close mark gets closeClick. */
    static FrameLayout view(Context context, String title, float widthDp, float heightDp, View.OnClickListener closeClick) {
        float density = context.getResources().getDisplayMetrics().density;
        int width = widthDp > 0 ? (int) (widthDp * density) : FrameLayout.LayoutParams.MATCH_PARENT;
        int height = heightDp > 0 ? (int) (heightDp * density) : (int) ((widthDp > 0 ? widthDp : 320) * density * 9 / 16);
        FrameLayout root = new FrameLayout(context);
        root.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        root.setBackgroundColor(Color.rgb(0x3F, 0x7F, 0xBF));
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.WHITE);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView, new FrameLayout.LayoutParams(-1, -1));
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setPadding((int) (8 * density), 0, (int) (8 * density), 0);
        close.setOnClickListener(closeClick);
        root.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.END | Gravity.TOP));
        return root;
    }

    static boolean empty(AdSlot slot) {
        return slot == null || slot.codeId == null || slot.codeId.isEmpty();
    }
}
