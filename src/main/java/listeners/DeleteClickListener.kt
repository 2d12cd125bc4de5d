package listeners

import android.view.View
import com.dordenia.database.core.model.DBMenuCity
import com.zalnevan.weather.home.module.menu.adapter.MenuCityAdapter

/**
 * Delete button of a drawer row (edit mode): takes the row out of the list and tells the adapter's listener.
 */
class DeleteClickListener(private val adapter: MenuCityAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val city = adapter.getItem(position) as DBMenuCity? ?: return
        adapter.removeItem(position)
        adapter.notifyDataSetChanged()
        adapter.listener?.onCityDeleted(city)
    }
}
