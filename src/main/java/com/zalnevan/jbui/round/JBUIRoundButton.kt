/*
 * Gives a button a rounded background drawable built from its layout attributes and style, plus
 * setters that change that drawable in place. The drawable is created and installed as the
 * background once, during construction. The color and radius setters first read its
 * gradientEnabled and adjustBoundsRadius flags, and they silently drop any change that conflicts
 * with the mode the drawable was configured with.
 */
package com.zalnevan.jbui.round

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import app.ui.roundbg.RoundDrawable
import com.zalnevan.jbui.alpha.JBUIAlphaButton

open class JBUIRoundButton(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        JBUIAlphaButton(context, attrs,
		                defStyleAttr) {

	constructor(context: Context) : this(context, null, 0) {}
	constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}

	@JvmField
	var roundBackground: RoundDrawable? = null

	init {
		roundBackground = RoundDrawable.FACTORY.create(context, attrs, defStyleAttr)
		// keep the current padding, setting the background may change it
		val infos = intArrayOf(paddingLeft, paddingTop, paddingRight,
		                       paddingBottom)
		background = roundBackground
		setPadding(infos[0], infos[1], infos[2], infos[3])
	}

	fun setRoundBackgroundColor(color: Int) {
		if (roundBackground != null && !roundBackground!!.gradientEnabled) {
			roundBackground?.setColor(color)
		}
	}

	fun setRoundBackgroundColor(colors: ColorStateList) {
		if (roundBackground != null && !roundBackground!!.gradientEnabled) {
			roundBackground?.setColor(colors)
		}
	}

	fun setRoundCornerRadius(radius: Float) {
		if (roundBackground != null && !roundBackground!!.adjustBoundsRadius) {
			roundBackground?.setCornerRadius(radius)
		}
	}

	fun setStrokeColor(color: Int) {
		val width = if (roundBackground != null) roundBackground!!.strokeWidth else 0
		roundBackground?.setStroke(width, color)
	}

	/**
	 * Sends the standard platform call to the round drawable instead of letting the view swap in a
	 * plain color background, so the rounded shape stays; with a gradient enabled the color is
	 * ignored.
	 */
	override fun setBackgroundColor(color: Int) {
		setRoundBackgroundColor(color)
	}

}
