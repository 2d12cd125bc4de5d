/*
 * Provides a base RecyclerView adapter that holds a nullable item list and a LayoutInflater for
 * subclasses, and attaches click handling to each bound row. The listeners are attached inside
 * onBindViewHolder, so a subclass that overrides it must call super to keep them.
 * setOnItemClickListener only affects rows bound after it is called, because rows that are already
 * bound get no click listener until they are rebound.
 */
package dranerel.weather.base

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import dranerel.weather.listener.MultiClickListener

abstract class BaseRVAdapter<T, VH : RecyclerView.ViewHolder>(
        protected var context: Context
        , items: List<T>?
) : RecyclerView.Adapter<VH>() {

    protected val inflater: LayoutInflater
    protected var items: List<T>? = null
    private var onItemClickListener: OnItemClickListener? = null
    private var longClickMarker : LongClickMarker? = null

    init {
        // The ArrayList is replaced straight away by the constructor argument, so items can still
        // end up null. In that case getItemCount reports 0.
        this.items = ArrayList()
        this.inflater = LayoutInflater.from(context)
        this.items = items
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        if (holder.itemView != null) {
            if (onItemClickListener != null) {
                // A listener is attached only if one was registered before this bind. The reported
                // position is the holder's current adapter position at click time.
                holder.itemView.setOnClickListener(object : MultiClickListener() {
                    override fun onMultiClick(v: View?) {
                        // The position is read when the click happens rather than captured at bind
                        // time, so the reported index stays correct after inserts or removals.
                        // When the holder is no longer attached to a position, adapterPosition is
                        // NO_POSITION and the click is dropped.
                        val currentPosition = holder.adapterPosition
                        if (v != null && currentPosition != RecyclerView.NO_POSITION) {
                            onItemClickListener!!.onItemClick(v, currentPosition)
                        }
                    }
                })
            }
            if (longClickMarker != null){
                holder.itemView.setOnLongClickListener(object : View.OnLongClickListener {
                    override fun onLongClick(v: View): Boolean {
                        longClickMarker!!
                        return false
                    }
                })
            }
        }
    }

    override fun getItemCount(): Int {
        return if (items != null) {
            items!!.size
        } else {
            0
        }
    }


    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    interface LongClickMarker {

    }
}
