/*
 * Item click handler for the alert list on a condition card. It takes the tapped PreAlert from
 * astronomyAdapter and shows it in a new WeatherAlertDialog, which is kept in card.alertDialog.
 * Any throwable raised while doing so is logged and not rethrown.
 */
package home.cards

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.zalnevan.weather.common.adapter.BaseRecyclerAdapter
import com.zalnevan.weather.home.module.main.card.impl.ConditionViewCard
import com.zalnevan.weather.home.module.main.dialog.WeatherAlertDialog
import com.zalnevan.weather.module.weather.objects.weather.PreAlert
import app.log2.AppLogger

class AlertItemClickListener(private val card: ConditionViewCard) : BaseRecyclerAdapter.OnItemClickListener {
    override fun onItemClick(view: View, position: Int) {
        val alert = card.astronomyAdapter?.getItem(position) as PreAlert?
        alert?.let {
            try {
                // The dialog is shown only when the card's context is a FragmentActivity, because
                // its supportFragmentManager is needed to show it.
                if (card.context is FragmentActivity) {
                    // A dialog still added from an earlier tap is dismissed and cleared first, so
                    // card.alertDialog tracks only one attached alert dialog.
                    if (card.alertDialog?.isAdded == true) {
                        card.alertDialog?.dismissAllowingStateLoss()
                        card.alertDialog = null
                    }
                    val dialog = WeatherAlertDialog()
                    card.alertDialog = dialog
                    dialog.setAlertData(it)
                    card.alertDialog?.show((card.context as FragmentActivity).supportFragmentManager, "alert")
                }
            } catch (e: Throwable) {
                AppLogger.e("Utils.runSafety", e)
            }
        }
    }
}
