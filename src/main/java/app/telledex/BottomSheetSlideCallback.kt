/*
 * Couples the location screen's bottom sheet to the map and its controls. Sliding moves the map
 * view and location button upward and caps the sheet at the activity's expandedHeight. State
 * changes show or hide the edit arrow and record sheetState. sheetState uses 2 and 4 for expanded
 * and 1 and 3 for every other state, out of and in search mode, and the click listeners read these
 * values back.
 */
package app.telledex

import android.view.View
import android.view.ViewGroup
import app.log2.AppLogger
import com.amap.api.maps.CameraUpdateFactory
import app.ui.DisplayUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zalnevan.weather.home.module.main.location.TelleDexActivity

internal class BottomSheetSlideCallback(
    private val activity: TelleDexActivity
) : BottomSheetBehavior.BottomSheetCallback() {

    /**
     * The map moves up by half the extra height, and the top bar by all of it plus a scaled
     * offset. Example: sheet 1000, collapsedHeight 400 and offset 0.5 give distance 300, so the
     * map moves -150 and the top bar moves -(0.5 × DisplayUtils.dpToPx(15f) + 300).
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // Zero or negative offsets, meaning collapsed or moving toward hidden in
        // BottomSheetBehavior, leave the translations unchanged.
        if (slideOffset > 0) {
            val sheetHeight = bottomSheet.height.toFloat()
            val distance = (sheetHeight - activity.collapsedHeight) * slideOffset
            // distance is zero or negative when the sheet is no taller than collapsedHeight, so
            // nothing moves.
            if (distance > 0f) {
                // Zoom 17 is set again on every slide step that passes the checks.
                activity.map?.moveCamera(CameraUpdateFactory.zoomTo(17f))
                activity.binding.actLocModMapView.translationY = -distance / 2
                val slideDistance = slideOffset * DisplayUtils.dpToPx(15f) + distance
                if (slideDistance > 0f) {
                    activity.binding.actLocModLocBtn.translationY = -slideDistance
                }
            }
        }
        // 面板高度不超过展开上限
        try {
            val lp: ViewGroup.LayoutParams = bottomSheet.layoutParams
            // Example: with expandedHeight 1200.7 and height 1300, the layout height becomes 1200
            // because toInt truncates.
            if (bottomSheet.height.toFloat() > activity.expandedHeight) {
                lp.height = activity.expandedHeight.toInt()
                bottomSheet.layoutParams = lp
            }
        } catch (t: Throwable) {
            AppLogger.errorWithThrowable("Utils.runSafety", t)
        }
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Only STATE_EXPANDED shows the arrow; dragging, settling, collapsed and hidden states all
        // take the else branch.
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            activity.binding.actLocModIvEditArrow.visibility = View.VISIBLE
            if (!activity.isSearchMode) {
                activity.sheetState = 2
            } else {
                activity.sheetState = 4
            }
        } else {
            activity.binding.actLocModIvEditArrow.visibility = View.GONE
            if (!activity.isSearchMode) {
                activity.sheetState = 1
            } else {
                activity.sheetState = 3
            }
        }
    }
}
