// Stand-in for the bramelio pay plugin's screen base, which is not in the tree and not served: a is the screen's view.
package com.bramelio.plugin.presenter;

import android.app.Activity;

public class BasePresenter extends Activity {
    public Object a;
}
