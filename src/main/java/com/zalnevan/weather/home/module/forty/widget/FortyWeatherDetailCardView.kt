/*
 * Inflates forty_daily_detail_card_view into this vertical LinearLayout, binds it, and sets up the
 * life-index grid. The card fills the parent's width and wraps its height. Its RecyclerView gets a
 * two-column GridLayoutManager and a FortyLifeIndexAdapter, which is exposed as lifeIndexAdapter
 * so callers can pass it data.
 */
package com.zalnevan.weather.home.module.forty.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.zalnevan.weather.databinding.FortyDailyDetailCardViewBinding
import com.zalnevan.weather.home.module.forty.adapter.FortyLifeIndexAdapter
import dranerel.weather.R

class FortyWeatherDetailCardView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding: FortyDailyDetailCardViewBinding
    lateinit var lifeIndexAdapter: FortyLifeIndexAdapter

    init {
        orientation = LinearLayout.VERTICAL
        // Inflating with this as root attaches the layout's views directly to the card, which
        // bind(this) relies on.
        LayoutInflater.from(context).inflate(R.layout.forty_daily_detail_card_view, this)
        binding = FortyDailyDetailCardViewBinding.bind(this)

        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        lifeIndexAdapter = FortyLifeIndexAdapter(context).apply {
            binding.fortyWdcCondRecyclerView.layoutManager = GridLayoutManager(context, 2)
            binding.fortyWdcCondRecyclerView.adapter = this
        }
    }

}
