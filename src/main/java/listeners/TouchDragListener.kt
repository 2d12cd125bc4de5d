package listeners

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalnevan.weather.home.module.menu.adapter.MenuCityAdapter

/**
 * Drag handle of a drawer row: pressing it in edit mode starts dragging the row.
 */
class TouchDragListener(private val adapter: MenuCityAdapter, private val holder: RecyclerView.ViewHolder) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (adapter.editMode && event?.actionMasked == MotionEvent.ACTION_DOWN) {
            adapter.listener?.onDragStarted(holder)
        }
        return false
    }
}
