/*
 * Runs a POI search with the search box text when the keyboard's search action fires.
 */
package app.telledex;

import android.text.Editable;
import android.view.KeyEvent;
import android.widget.TextView;

import com.zalnevan.weather.databinding.ActivityTelleDexBinding;
import com.zalnevan.weather.home.module.main.location.TelleDexActivity;

public final class LocationEditorListener implements TextView.OnEditorActionListener {

    public final TelleDexActivity activity;

    public LocationEditorListener(TelleDexActivity telleDexActivity) {
        this.activity = telleDexActivity;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        TelleDexActivity telleDexActivity = this.activity;
        // 3 is EditorInfo.IME_ACTION_SEARCH, and other actions do nothing. A null Editable is
        // passed on as a null query.
        if (i == 3) {
            Editable editable = ((ActivityTelleDexBinding) telleDexActivity.getBinding()).actLocModEdSearch.getText();
            telleDexActivity.searchPoi(true, editable == null ? null : editable.toString(), null, true);
        }
        // Returning false leaves the event unconsumed, so the default editor-action handling still
        // runs.
        return false;
    }
}
