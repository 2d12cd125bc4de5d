// Stand-in for the bramelio pay plugin's WeChatNotifyActivity, which is not in the tree and not served. There is no such payment
// page here: it closes at once and pays nothing.
package com.bramelio.plugin.inner_plugin.wechatwp.activity;

import android.app.Activity;
import android.os.Bundle;

public class WeChatNotifyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
