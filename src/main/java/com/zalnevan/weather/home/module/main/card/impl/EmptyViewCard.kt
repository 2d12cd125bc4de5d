/*
 * Placeholder card of type 0 with no content. refreshData only calls the empty base version, and
 * no events are registered.
 */
package com.zalnevan.weather.home.module.main.card.impl

import android.content.Context
import android.util.AttributeSet
import com.zalnevan.weather.home.module.main.card.BasicViewCard

class EmptyViewCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BasicViewCard(context, attrs, defStyleAttr) {
    override fun getViewCardType(): Int = 0

    override fun refreshData() {
        super.refreshData()
    }
}
