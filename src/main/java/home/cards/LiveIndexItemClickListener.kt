/*
 * Item click handler that reads the tapped OperatorCesuan from the card's calculateAdapter and
 * lets it handle the click with the given context; a null item is ignored.
 */
package home.cards

import android.content.Context
import android.view.View
import com.zalnevan.weather.common.adapter.BaseRecyclerAdapter
import com.zalnevan.weather.home.module.main.card.impl.LiveIndexViewCard
import com.zalnevan.weather.operator.model.OperatorCesuan

class LiveIndexItemClickListener(
    private val card: LiveIndexViewCard,
    private val context: Context
) : BaseRecyclerAdapter.OnItemClickListener {
    override fun onItemClick(view: View, position: Int) {
        val advertise = card.calculateAdapter?.getItem(position) as OperatorCesuan?
        advertise?.handleClick(context)
    }
}
