/*
 * Runs a city search limited to 50 results when the search field reports an Enter key event.
 */
package app.citys.ui

import android.view.KeyEvent
import android.widget.TextView
import com.zalnevan.weather.module.citys.ChooseProvinceActivity

/**
 * 搜索框编辑器动作监听器
 */
class SearchEditorActionListener(private val activity: ChooseProvinceActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(
        v: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        // Actions that arrive without a KeyEvent, such as an IME action button, return false and
        // get default handling.
        if (event?.keyCode == KeyEvent.KEYCODE_ENTER) {
            // Null text becomes a single space before querying.
            val searchText = activity.views.etChooseSearch.text?.toString() ?: " "
            activity.queryCities(searchText, 50)
            return true
        }
        return false
    }
}
