/*
 * Switches the screen between the default city list and the search results as the search text
 * changes, querying up to 50 matches for each non-empty keyword.
 */
package app.citys.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.zalnevan.weather.module.citys.ChooseProvinceActivity

/**
 * 搜索框文本变化监听器
 */
class SearchTextWatcher(private val activity: ChooseProvinceActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // 不需要实现
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Reads the field directly rather than the CharSequence argument.
        val keyword = activity.views.etChooseSearch.text?.toString()
        // Empty text hides the clear button, the no-result view and the results, and shows the
        // scroll view again.
        if (keyword.isNullOrEmpty()) {
            activity.views.ivClearChooseSearch.visibility = View.GONE
            activity.views.llSearchNoResult.visibility = View.GONE
            activity.views.searchResultRecyclerview.visibility = View.GONE
            activity.views.scrollViewChooseCity.visibility = View.VISIBLE
        } else {
            // The no-result view is hidden before each new query.
            activity.views.llSearchNoResult.visibility = View.GONE
            activity.views.searchResultRecyclerview.visibility = View.VISIBLE
            activity.views.scrollViewChooseCity.visibility = View.GONE
            activity.queryCities(keyword, 50)
        }
    }

    override fun afterTextChanged(s: Editable?) {
        // 不需要实现
    }
}
