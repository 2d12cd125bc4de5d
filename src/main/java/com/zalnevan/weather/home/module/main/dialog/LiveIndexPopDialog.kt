/*
 * A popup that shows one life index for a city: the index title and description, the day's
 * condition and temperature, and whether the city is the located one. setData stores the three
 * models, and onInitializeView reads them once when the view is built, so setData must come first.
 * The city label comes from the saved location only for a located city whose saved name is
 * non-empty. In every other case it falls back to the city's short name. The confirm button only
 * dismisses.
 */
package com.zalnevan.weather.home.module.main.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.ui.DisplayUtils
import com.zalnevan.weather.databinding.WeatherLiveIndexPopLayoutBinding
import com.zalnevan.weather.module.weather.objects.weather.DailyWeather
import com.zalnevan.weather.module.weather.objects.weather.LiveIndex
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.database.core.model.DBMenuCity
import dranerel.weather.R
import app.telledex.SavedLocationUtils

class LiveIndexPopDialog : KiiBaseDialog<WeatherLiveIndexPopLayoutBinding>() {
    /**
     * These fields stay null until setData runs, and only onInitializeView reads them.
     */
    private var mLiveIndex: LiveIndex? = null
    private var mDBMenuCity: DBMenuCity? = null
    private var mDailyWeather: DailyWeather? = null

    @SuppressLint("SetTextI18n")
    override fun onInitializeView(savedInstanceState: Bundle?) {
        // The title is the index name and status joined by ": ".
        binding.liveIndexPopTvTitle.text = mLiveIndex?.name + ": " + mLiveIndex?.status

        // The location icon shows only when isLocated is exactly true, so a null city hides it.
        if (mDBMenuCity?.isLocated == true) {
            binding.liveIndexPopIvLocation.visibility = View.VISIBLE
        } else {
            binding.liveIndexPopIvLocation.visibility = View.GONE
        }

        val locationInfo = SavedLocationUtils.loadSavedLocation()
        // The saved location's name is used only when the city is located and that name is
        // non-empty; otherwise the city's shortName is shown.
        if (mDBMenuCity?.isLocated != true || locationInfo?.cityName.isNullOrEmpty()) {
            binding.liveIndexPopTvCity.text = mDBMenuCity?.shortName
        } else {
            // The saved location is read a second time here rather than reusing locationInfo.
            binding.liveIndexPopTvCity.text = SavedLocationUtils.loadSavedLocation()?.cityName
        }

        binding.liveIndexPopTvCond.text = mDailyWeather?.conditionText
        // The temperature is formatted only when daily weather is present; otherwise the text is
        // set to null.
        binding.liveIndexPopTvTemp.text = mDailyWeather?.let { DailyWeather.formatTemperatureCelsius(it) }
        binding.liveIndexPopTvDesc.text = mLiveIndex?.desc
        binding.liveIndexPopTvConfirm.setOnClickListener { dismissAllowingStateLoss() }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attach2Root: Boolean
    ): WeatherLiveIndexPopLayoutBinding {
        val view = inflater.inflate(R.layout.weather_live_index_pop_layout, container, false)
        if (attach2Root) {
            container!!.addView(view)
        }
        // Each lookup reassigns id first, so the thrown message names the first required view that
        // is missing.
        var id = R.id.live_index_pop_iv_location
        val locationView = ViewBindings.findChildViewById<ImageView>(view, id)
        if (locationView != null) {
            id = R.id.live_index_pop_tv_city
            val cityView = ViewBindings.findChildViewById<TextView>(view, id)
            if (cityView != null) {
                id = R.id.live_index_pop_tv_cond
                val condView = ViewBindings.findChildViewById<TextView>(view, id)
                if (condView != null) {
                    id = R.id.live_index_pop_tv_confirm
                    val confirmView = ViewBindings.findChildViewById<TextView>(view, id)
                    if (confirmView != null) {
                        id = R.id.live_index_pop_tv_desc
                        val descView = ViewBindings.findChildViewById<TextView>(view, id)
                        if (descView != null) {
                            id = R.id.live_index_pop_tv_temp
                            val tempView = ViewBindings.findChildViewById<TextView>(view, id)
                            if (tempView != null) {
                                id = R.id.live_index_pop_tv_title
                                val titleView = ViewBindings.findChildViewById<TextView>(view, id)
                                if (titleView != null) {
                                    // The root is cast to LinearLayout, so a layout with a
                                    // different root type throws ClassCastException.
                                    return WeatherLiveIndexPopLayoutBinding(
                                        view as LinearLayout, locationView, cityView,
                                        condView, confirmView, descView, tempView, titleView
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getDialogWidth(): Int {
        // The width is the screen width minus 45 dp on each side; e.g. on a 1080 px screen at
        // density 3, 45 dp is 135 px, giving 1080 - 270 = 810 px.
        return (DisplayUtils.screenWidth() - DisplayUtils.dpToPx(45f) * 2).toInt()
    }

    /**
     * dailyWeather and liveIndex are non-null here but are kept in nullable fields.
     */
    fun setData(dBMenuCity: DBMenuCity?, dailyWeather: DailyWeather, liveIndex: LiveIndex) {
        this.mDBMenuCity = dBMenuCity
        this.mDailyWeather = dailyWeather
        this.mLiveIndex = liveIndex
    }
}
