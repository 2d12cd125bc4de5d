// Stand-in for the bramelio pay plugin's QQWapPayActivity, which is not in the tree and not served. There is no such payment
// page here: it closes at once and pays nothing.
package com.bramelio.plugin.inner_plugin.qqwp.activity;

import android.app.Activity;
import android.os.Bundle;

public class QQWapPayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
