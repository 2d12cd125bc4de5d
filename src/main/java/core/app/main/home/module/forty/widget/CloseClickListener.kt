package core.app.main.home.module.forty.widget

import android.view.View
import com.zalnevan.weather.home.module.forty.widget.FortyDailyDetailCardView

/** The × of the 40-day detail card: tells the card's listener to close it. */
class CloseClickListener(private val card: FortyDailyDetailCardView) : View.OnClickListener {
    override fun onClick(v: View?) {
        card.detailCardListener?.onClose()
    }
}
