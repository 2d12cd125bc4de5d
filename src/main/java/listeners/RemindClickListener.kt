package listeners

import android.view.View
import com.dordenia.database.core.model.DBMenuCity
import com.zalnevan.weather.home.module.menu.adapter.MenuCityAdapter

/**
 * "Set as reminder city" button of a drawer row (edit mode): tells the adapter's listener.
 */
class RemindClickListener(private val adapter: MenuCityAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val city = adapter.getItem(position) as DBMenuCity? ?: return
        adapter.listener?.onCityRemindToggled(city)
    }
}
