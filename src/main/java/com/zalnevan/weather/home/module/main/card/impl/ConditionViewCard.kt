/*
 * Card of type 1 that lists weather alerts and shows a separate entry for one matching alert. init
 * binds the layout, wires the click listeners and attaches an empty AlertAdapter. refreshData then
 * reads alerts through mViewCardControl, so the control must be set before it runs. onMeasure
 * fixes the height to the screen space left after a fixed block, the status bar and, when present,
 * the navigation bar. When a notification click event arrives, registerEvents closes a showing
 * alertDialog.
 */
package com.zalnevan.weather.home.module.main.card.impl

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.DisplayUtils
import com.zalnevan.weather.databinding.WeatherCardViewConditionBinding
import com.zalnevan.weather.event.EventNotificationClick
import com.zalnevan.weather.home.module.main.adapter.AlertAdapter
import com.zalnevan.weather.home.module.main.card.BasicViewCard
import com.zalnevan.weather.home.module.main.dialog.WeatherAlertDialog
import com.zalnevan.weather.module.weather.objects.weather.PreAlert
import com.zalnevan.weather.operator.model.OperatorAdver
import app.eventbus.RxBus
import app.log2.AppLogger
import home.cards.AlertClickListener
import home.cards.AlertItemClickListener
import home.cards.AdClickListener
import home.cards.PreAlertClickListener
import dranerel.weather.R

class ConditionViewCard(context: FragmentActivity) : BasicViewCard(context) {

	val binding: WeatherCardViewConditionBinding
	@JvmField
	var astronomyAdapter: AlertAdapter? = null

	override fun getViewCardType(): Int = 1

	companion object {
		const val defaultValue = 0
	}

	@JvmField
	var operatorAdver: OperatorAdver? = null
	@JvmField
	var alertDialog: WeatherAlertDialog? = null

	init {
		val view = LayoutInflater.from(context).inflate(R.layout.weather_card_view_condition, this, false)
		addView(view)
		binding = WeatherCardViewConditionBinding.bind(view)

		// refreshData replaces this listener whenever a matching alert is found.
		binding.conditionTyphoonLayout.setOnClickListener(AlertClickListener(this))

		astronomyAdapter = AlertAdapter(context, java.util.ArrayList())
		binding.conditionPreAlertRecyclerView.layoutManager = LinearLayoutManager(context)
		binding.conditionPreAlertRecyclerView.adapter = astronomyAdapter
		astronomyAdapter?.itemClickListener = AlertItemClickListener(this)
		binding.conditionWeatherRedAdView.setOnClickListener(AdClickListener(this, context))
	}

	override fun refreshData() {
		val alerts: List<PreAlert>? = mViewCardControl?.getWeatherData()?.alert
		// Null or empty alerts hide the list, including when no control or data is set.
		if (!alerts.isNullOrEmpty() && astronomyAdapter != null) {
			binding.conditionPreAlertRecyclerView.visibility = View.VISIBLE
			astronomyAdapter?.setItems(alerts)
		} else {
			binding.conditionPreAlertRecyclerView.visibility = View.GONE
		}
		// the typhoon entry is shown for the first alert that mentions a typhoon
		val typhoonAlert: PreAlert? = alerts?.firstOrNull {
			it.title?.contains("\u53f0\u98ce") == true
		}
		if (typhoonAlert != null) {
			binding.conditionTyphoonLayout.visibility = View.VISIBLE
			// A new listener bound to this alert replaces the one set in init or by an earlier
			// refresh.
			binding.conditionTyphoonLayout.setOnClickListener(PreAlertClickListener(typhoonAlert))
		} else {
			binding.conditionTyphoonLayout.visibility = View.GONE
		}
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		val context: Context? = getContext()
		val contentHeight: Float
		if (context == null) {
			// Without a context, a fixed 320 dp height is used.
			contentHeight = DisplayUtils.dpToPx(320f)
		} else {
			val height = DisplayUtils.dpToPx(381f)
			val sdContentHeight: Int = DisplayUtils.statusBarHeight()
			val bottomNavHeight: Int = DisplayUtils.navigationBarHeight()
			val deviceHeight: Int = if (context is FragmentActivity) {
				DisplayUtils.realScreenHeight(context)
			} else {
				DisplayUtils.screenHeight()
			}
			// bottomNavHeight is subtracted only when the context is a FragmentActivity and
			// DisplayUtils.hasNavigationBar(context) returns true.
			contentHeight = if (if (context is FragmentActivity) DisplayUtils.hasNavigationBar(
					context
				) else false
			) {
				(deviceHeight - height) - sdContentHeight.toFloat() - bottomNavHeight.toFloat()
			} else {
				(deviceHeight - height) - sdContentHeight.toFloat()
			}
		}
		// Example: a 2400 px screen, 381 dp at density 3 (1143 px), a 75 px status bar and a 126
		// px navigation bar give 2400 - 1143 - 75 - 126 = 1056 px. toInt drops any fraction.
		val contentHeightInt = contentHeight.toInt()
		// A result of zero or less falls back to the parent's height spec instead of an EXACTLY
		// spec.
		super.onMeasure(
			widthMeasureSpec,
			if (contentHeightInt > 0) View.MeasureSpec.makeMeasureSpec(
				contentHeightInt,
				View.MeasureSpec.EXACTLY
			) else heightMeasureSpec
		)
	}

	override fun registerEvents() {
		// A notification click closes the alert dialog if it is showing.
		RxBus.register(this, EventNotificationClick::class.java) {
			try {
				// Only a dialog that is added gets dismissed. Clearing the field makes later
				// events do nothing.
				if (alertDialog?.isAdded == true) {
					alertDialog?.dismissAllowingStateLoss()
					alertDialog = null
				}
			} catch (e: Throwable) {
				AppLogger.e("Utils.runSafety", e)
			}
		}
	}
}
