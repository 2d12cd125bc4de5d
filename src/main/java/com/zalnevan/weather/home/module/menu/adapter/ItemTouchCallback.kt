/*
 * Lets the user reorder the menu city list by dragging it up and down, and keeps the adapter's
 * list and its listener in step with each move. onMove refuses to drop onto the top row while the
 * list holds a located city. Otherwise it animates the move, swaps the two entries in the
 * adapter's items, and reports the new order without the placeholder row.
 */
package com.zalnevan.weather.home.module.menu.adapter

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.log2.AppLogger
import com.dordenia.database.core.model.DBMenuCity
import java.util.Collections

/**
 * When adapter is null, every move is refused.
 */
internal class ItemTouchCallback(
    val adapter: MenuCityAdapter?
) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Only vertical drag is allowed; swipe flags are 0, so onSwiped is never triggered.
        val drag = ItemTouchHelper.UP or ItemTouchHelper.DOWN
        return ItemTouchHelper.Callback.makeMovementFlags(drag, 0)
    }

    /**
     * A long press never starts a drag, so a drag must be started through the helper itself.
     */
    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val adapter = adapter ?: return false
        val fromPos = viewHolder.adapterPosition
        val toPos = target.adapterPosition
        // 1、定位城市不可移动，2、且 to 不能低于他的位置
        val locatedCity = adapter.findLocatedCity(adapter.items as List<DBMenuCity>?)
        // Row 0 is kept for a located city, so no other row can take its place.
        if (locatedCity != null && toPos == 0) {
            return false
        }

        adapter.notifyItemMoved(fromPos, toPos)
        val items = adapter.items
        if (items != null) {
            // If the swap fails, for example on an index out of range or a list that rejects set,
            // it is only logged, and the move still returns true.
            try {
                Collections.swap(items, fromPos, toPos)
            } catch (e: Throwable) {
                AppLogger.e("Utils.runSafety", e)
            }
        }
        val listener = adapter.listener ?: return true
        // The listener gets a new list without the "fake_location_flag" entry, so it only sees the
        // user's own cities.
        listener.onCitiesChanged(adapter.filterOutLocation(adapter.items as List<DBMenuCity>?))
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

    }

    /**
     * Any row may be a drop target; the only barrier is the row-0 check in onMove.
     */
    override fun canDropOver(recyclerView: RecyclerView, current: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return true
    }

}
