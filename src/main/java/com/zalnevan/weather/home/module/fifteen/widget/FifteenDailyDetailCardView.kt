/*
 * Vertical card that inflates its layout into itself, binds it, and puts a
 * FifteenDailyDetailAdapter behind the card's RecyclerView in a two-column grid. The adapter is a
 * public property.
 */
package com.zalnevan.weather.home.module.fifteen.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.zalnevan.weather.databinding.FifteenDailyDetailCardViewBinding
import com.zalnevan.weather.home.module.fifteen.adapter.FifteenDailyDetailAdapter
import dranerel.weather.R

class FifteenDailyDetailCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: FifteenDailyDetailCardViewBinding

    var adapter: FifteenDailyDetailAdapter

    init {
        orientation = VERTICAL
        // Inflating with this as the root attaches the layout's children to the card, and bind
        // then reads them from the card.
        LayoutInflater.from(context)
            .inflate(R.layout.fifteen_daily_detail_card_view, this)
        // Throws if the recycler view is missing from the inflated layout
        binding = FifteenDailyDetailCardViewBinding.bind(this)
        val fifteenDailyCondRecyclerView = binding.fifteenDailyCondRecyclerView
        // The card sets its own params: full parent width, with height wrapped to content.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        )

        adapter = FifteenDailyDetailAdapter(context)
        fifteenDailyCondRecyclerView.layoutManager = GridLayoutManager(context, 2)
        fifteenDailyCondRecyclerView.adapter = adapter
    }

}
