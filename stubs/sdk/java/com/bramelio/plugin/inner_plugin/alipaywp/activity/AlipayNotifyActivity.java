// Stand-in for the bramelio pay plugin's AlipayNotifyActivity, which is not in the tree and not served. There is no such payment
// page here: it closes at once and pays nothing.
package com.bramelio.plugin.inner_plugin.alipaywp.activity;

import android.app.Activity;
import android.os.Bundle;

public class AlipayNotifyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
