package home.cards

import com.zalnevan.weather.common.widget.ScrollableView
import core.ListUtils
import app.log2.AppLogger

class ScrollTrackListener : ScrollableView.OnScrollListener {
    private var scrollState = 0
    private var startScrollX = 0

    override fun onScrollStateChanged(view: ScrollableView?, newState: Int) {
        when (newState) {
            // State 1 records where the drag started; states other than 0 and 1 are ignored.
            1 -> {
                scrollState = newState
                startScrollX = view?.scrollX ?: 0
            }
            0 -> {
                // Counts a forward scroll once scrolling has stopped
                if (scrollState == 1 && (view?.scrollX
                        ?: 0) - startScrollX > 0
                ) {
                    try {
                        ListUtils.countEvent("index_15_zh", "")
                    } catch (e: Throwable) {
                        AppLogger.e("Utils.runSafety", e)
                    }
                }
                // Reset on every stop so the next gesture measures from its own start; e.g. 100 to
                // 160 counts, 100 to 100 does not.
                startScrollX = 0
                scrollState = newState
            }
        }
    }

}
