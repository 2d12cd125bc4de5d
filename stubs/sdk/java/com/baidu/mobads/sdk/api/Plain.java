// Part of the stand-in for the Baidu mobads SDK (not served by Maven Central): the main-looper handler and the plain
// creative (a solid-colour block titled with the ad's slot id) that its ads show.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

final class Plain {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    static final int ERROR_NO_CODE_ID = 1040001;

    static TextView view(Context context, String title) {
        TextView view = new TextView(context);
        view.setText(title);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(0x2E, 0x8B, 0x57));
        view.setMinHeight((int) (90 * context.getResources().getDisplayMetrics().density));
        return view;
    }

    static boolean empty(String id) {
        return id == null || id.isEmpty();
    }
}
