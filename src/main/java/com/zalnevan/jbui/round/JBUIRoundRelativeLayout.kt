/*
 * Gives a relative layout a rounded background drawable built from its layout attributes and
 * style, and can clip the drawing of its children to that drawable's outline. The drawable is
 * created and installed as the background once, during construction. Each frame, dispatchDraw
 * looks at the drawable's clipToChild flag and clipPath to choose between clipped and plain
 * drawing. The color and radius setters ignore calls that conflict with gradientEnabled or
 * adjustBoundsRadius.
 */
package com.zalnevan.jbui.round

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.util.AttributeSet
import app.ui.roundbg.RoundDrawable
import com.zalnevan.jbui.alpha.JBUIAlphaRelativeLayout

open class JBUIRoundRelativeLayout(context: Context, attrs: AttributeSet?,
                                   defStyleAttr: Int) : JBUIAlphaRelativeLayout(context, attrs,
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

	/**
	 * The children are drawn inside the clip path only when a drawable exists, clipping is on, and
	 * a path is present. In every other case the method draws the children exactly as the parent
	 * class would.
	 */
	public final override fun dispatchDraw(canvas: Canvas) {
		if (canvas == null) {
			return
		}
		if (roundBackground == null || !roundBackground!!.clipToChild) {
			super.dispatchDraw(canvas)
			return
		}

		val clipPath = roundBackground!!.clipPath
		if (clipPath == null) {
			super.dispatchDraw(canvas)
			return
		}

		// clip the children to the rounded background shape
		canvas.save()
		canvas.clipPath(clipPath)
		super.dispatchDraw(canvas)
		canvas.restore()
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

	/**
	 * Only the stroke color changes here; the width is read back from the drawable so that the
	 * existing width is kept. When there is no drawable, the safe call skips setStroke entirely.
	 */
	fun setStrokeColor(color: Int) {
		val width = if (roundBackground != null) roundBackground!!.strokeWidth else 0
		roundBackground?.setStroke(width, color)
	}

	override fun setBackgroundColor(color: Int) {
		setRoundBackgroundColor(color)
	}

}
