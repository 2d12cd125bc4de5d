/*
 * Builds a card with two image buttons, one for the video forecast and one for satellite cloud,
 * each handing this card to its own click listener. The constructor inflates the layout, looks up
 * both buttons, sets the card background and wires the listeners; the card has no data to refresh.
 */
package com.zalnevan.weather.home.module.main.card.impl

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import home.cards.VideoInfoCloudClickListener
import home.cards.VideoInfoPlayClickListener
import com.zalnevan.weather.home.module.main.card.BasicViewCard
import dranerel.weather.R

class VideoInfoViewCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = DEFAULT_STYLE
) : BasicViewCard(context, attrs, defStyleAttr) {

    companion object {
        private const val DEFAULT_STYLE = 0
    }

    init {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.weather_card_view_video_info, this, false)
        addView(view)

        // both children are required; a missing one fails with the view binding's message
        val binding_ivSateLiteCloud = ViewBindings.findChildViewById<ImageView>(view, R.id.ivSateLiteCloud)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ivSateLiteCloud))
        // Each lookup throws a NullPointerException naming the missing resource, so a layout
        // without either view fails during construction.
        val binding_ivWeatherVideoForecast = ViewBindings.findChildViewById<ImageView>(view, R.id.ivWeatherVideoForecast)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ivWeatherVideoForecast))
        // The cast asserts that the inflated root is a LinearLayout and throws ClassCastException
        // otherwise; the result is not used.
        view as LinearLayout

        // The background is set on the card itself, not on the inflated child.
        setBackgroundResource(R.color.app_common_view_background_color)
        binding_ivWeatherVideoForecast.setOnClickListener(VideoInfoPlayClickListener(this))
        binding_ivSateLiteCloud.setOnClickListener(VideoInfoCloudClickListener(this))
    }

    override fun getViewCardType(): Int {
        return 7
    }

}
