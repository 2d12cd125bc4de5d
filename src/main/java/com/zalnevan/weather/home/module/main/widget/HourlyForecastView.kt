/*
 * Builds the hourly forecast card by inflating its layout into itself and wrapping seven required
 * children in a binding, throwing at construction if any child is absent. Callers then fill the
 * card through the setters: a title with a resource fallback, sunrise and sunset times shown as
 * HH:mm or hidden, and the hourly list. The list goes to the curve child first, and the max and
 * min labels are then read back from that child, so setWeatherData keeps the curve and the two
 * labels in step.
 */
package com.zalnevan.weather.home.module.main.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.zalnevan.weather.databinding.HourlyForecastViewBinding
import com.zalnevan.weather.module.weather.objects.weather.HourWeather
import app.log.AppUtils
import dranerel.weather.R
import app.resource.util.ResourceUtils

class HourlyForecastView : ConstraintLayout {

    /**
     * Assigned only on the constructor's success path, because every other path ends in the throw,
     * so any setter can use it without a null check.
     */
    @JvmField
    val binding: HourlyForecastViewBinding

    /**
     * Both shorter constructors funnel into the three-argument one, with null attributes and style
     * 0, so inflation and binding run once on every path.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Inflates with attachToRoot true, so the layout's views become direct descendants of this
        // view and the lookups below can find them under this.
        LayoutInflater.from(context).inflate(R.layout.hourly_forecast_view, this, true)
        // Bind the inflated children; the id of the first missing one is reported
        var missingId = R.id.hourly_forecast_curve_view
        // Each lookup first stores its own id in missingId, so a failure at any step leaves
        // exactly that id to be named in the exception.
        val curveView = ViewBindings.findChildViewById<HourlyCurveView>(this, R.id.hourly_forecast_curve_view)
        if (curveView != null) {
            missingId = R.id.hourly_forecast_max_temperature_text_view
            val maxTemperatureView = ViewBindings.findChildViewById<TextView>(this,
                R.id.hourly_forecast_max_temperature_text_view)
            if (maxTemperatureView != null) {
                missingId = R.id.hourly_forecast_min_temperature_text_view
                val minTemperatureView = ViewBindings.findChildViewById<TextView>(this,
                    R.id.hourly_forecast_min_temperature_text_view)
                if (minTemperatureView != null) {
                    missingId = R.id.hourly_forecast_title_divider_view
                    val dividerView = ViewBindings.findChildViewById<View>(this, R.id.hourly_forecast_title_divider_view)
                    if (dividerView != null) {
                        missingId = R.id.hourly_forecast_title_sunrise_text_view
                        val sunriseView = ViewBindings.findChildViewById<TextView>(this,
                            R.id.hourly_forecast_title_sunrise_text_view)
                        if (sunriseView != null) {
                            missingId = R.id.hourly_forecast_title_sunset_text_view
                            val sunsetView = ViewBindings.findChildViewById<TextView>(this,
                                R.id.hourly_forecast_title_sunset_text_view)
                            if (sunsetView != null) {
                                missingId = R.id.hourly_forecast_title_view
                                val titleView = ViewBindings.findChildViewById<TextView>(this,
                                    R.id.hourly_forecast_title_view)
                                if (titleView != null) {
                                    binding = HourlyForecastViewBinding(this, curveView, maxTemperatureView,
                                        minTemperatureView, dividerView, sunriseView, sunsetView, titleView)
                                    // Sets MATCH_PARENT width and WRAP_CONTENT height in code;
                                    // these replace any params from an enclosing layout at
                                    // construction time.
                                    setLayoutParams(LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
                                    // Returning here skips the throw below; reaching the throw
                                    // means one lookup returned null.
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry form, so the message names the absent
        // view unambiguously.
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun setTitle(title : String?) {
        // Only null falls back to the resource string; an empty title is shown as an empty text.
        val value = if (title == null) ResourceUtils.getString(R.string.twenty_four_hour_view_title_string) else title
        binding.hourlyForecastTitleView.setText(value)
    }

    fun setSunrise(sunrise: Long?) {
        if (sunrise == null) {
            // INVISIBLE rather than GONE keeps the view's space, so views constrained to it do not
            // shift when the time is unknown.
            binding.hourlyForecastTitleSunriseTextView.visibility = INVISIBLE
        } else {
            binding.hourlyForecastTitleSunriseTextView.visibility = VISIBLE
            // The value is formatted with the 24-hour pattern HH:mm, so it shows as, for example,
            // 06:45.
            binding.hourlyForecastTitleSunriseTextView.text = AppUtils.formatDate(sunrise, "HH:mm")
        }
    }

    fun setSunset(sunset: Long?) {
        if (sunset == null) {
            // Same rule as sunrise: null hides the text but keeps its space, and any value makes
            // it visible again.
            binding.hourlyForecastTitleSunsetTextView.visibility = INVISIBLE
        } else {
            binding.hourlyForecastTitleSunsetTextView.visibility = VISIBLE
            binding.hourlyForecastTitleSunsetTextView.text = AppUtils.formatDate(sunset, "HH:mm")
        }
    }

    @SuppressLint("SetTextI18n")
    fun setWeatherData(items: List<HourWeather>?) {
        // The curve view gets the list before the labels are read, so max and min come from its
        // state after this list; a null list is passed on unchanged.
        binding.hourlyForecastCurveView.setHourlyData(items)
        // The degree sign is appended to whatever the curve view reports; the concatenated text is
        // why SetTextI18n is suppressed above.
        binding.hourlyForecastMaxTemperatureTextView.text = "${binding.hourlyForecastCurveView.getMaxTemperature()}°"
        binding.hourlyForecastMinTemperatureTextView.text = "${binding.hourlyForecastCurveView.getMinTemperature()}°"
    }

}
