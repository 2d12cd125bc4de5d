/*
 * Base FrameLayout for cards: each one reports a numeric type and may hold a ViewCardControl.
 * Attaching calls registerEvents, and detaching calls RxBus.unregister(this), so subscriptions
 * should use this card as their owner.
 */
package com.zalnevan.weather.home.module.main.card

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.card.control.ViewCardControl
import app.eventbus.RxBus

abstract class BasicViewCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var mViewCardControl: ViewCardControl? = null

    abstract fun getViewCardType(): Int

    open fun refreshData() {}

    open fun registerEvents() {}

    fun setViewCardControl(viewCardControl: ViewCardControl?) {
        mViewCardControl = viewCardControl
    }

    /**
     * This is final, so subscriptions are set up only through registerEvents, which runs again
     * each time the card is reattached.
     */
    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        registerEvents()
    }

    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        RxBus.unregister(this)
    }
}
