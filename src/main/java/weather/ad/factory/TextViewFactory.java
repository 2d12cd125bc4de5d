/*
 * Supplies the child views for a ViewSwitcher: each call builds a new single-line TextView with
 * end ellipsis and 12 dp text in a fixed blue, centred vertically.
 */
package weather.ad.factory;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

public final class TextViewFactory implements ViewSwitcher.ViewFactory {

    public final Context context;

    public TextViewFactory(Context context) {
        this.context = context;
    }

    @Override
    public final View makeView() {
        Context context = this.context;
        TextView textView = new TextView(context);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // COMPLEX_UNIT_DIP sizes the text in density-independent pixels, so it ignores the user's
        // font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
        textView.setTextColor(Color.parseColor("#4791FF"));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        return textView;
    }
}
