/*
 * Builds the home screen's title header: a city name, a page indicator, location and reset
 * buttons, and a refresh status row. Construction sets up a rotate animation, inflates and binds
 * the layout, throwing if a required child is absent, and wires three click handlers. Location and
 * reset clicks go to the OnWeatherTitleListener; a refresh row click opens the system date
 * settings only when refreshState is 3. The show methods swap in the success icon and text, then
 * hide the row after 500 ms; resetRefreshStatus hides it at once.
 */
package com.zalnevan.weather.home.module.main.widget

import android.animation.LayoutTransition
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.provider.Settings
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import app.ui.click.ThrottledClickListener
import com.zalnevan.weather.databinding.WeatherTitleViewLayoutBinding
import com.dordenia.common.utils.AppUtils
import dranerel.weather.R

class WeatherTitleView : LinearLayout {

    companion object {
        /**
         * Initial value of refreshState; the only value this class checks is 3, in the refresh row
         * click.
         */
        const val STATE_NONE = 0

        @JvmStatic
        fun timeErrorStateCallback(view: WeatherTitleView) {
            view.showRefreshSuccessDelayed()
        }

        @JvmStatic
        fun refreshFinishedCallback(view: WeatherTitleView) {
            view.showRefreshComplete()
        }
    }

    @JvmField
    var listener: OnWeatherTitleListener? = null
    @JvmField
    val binding: WeatherTitleViewLayoutBinding
    /**
     * This class only reads it, in the refresh row click; callers assign it.
     */
    @JvmField
    var refreshState = STATE_NONE
    @JvmField
    var loadingStartTime = 0L

    @JvmField
    val loadingAnimation: RotateAnimation
    @JvmField
    val minLoadingDuration = 1000L

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Built before inflation: a full turn about the view's centre, since both pivots are 0.5
        // relative to itself.
        loadingAnimation = RotateAnimation(
            0f, 360f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f
        )
        // One full turn every 2000 ms; the linear interpolator keeps the speed constant.
        loadingAnimation.setDuration(2000)
        loadingAnimation.setInterpolator(LinearInterpolator())
        // RESTART with an infinite count spins until clearAnimation is called, and since 0 and 360
        // degrees coincide each restart shows no jump.
        loadingAnimation.setRepeatMode(RotateAnimation.RESTART)
        loadingAnimation.setRepeatCount(RotateAnimation.INFINITE)

        // attachToRoot true puts the layout's views under this view, which the child lookups below
        // rely on.
        LayoutInflater.from(context).inflate(R.layout.weather_title_view_layout, this, true)
        // Bind the inflated children; the id of the first missing one is reported
        var missingId = R.id.home_weather_title_city_view
        val cityView = ViewBindings.findChildViewById<AppCompatTextView>(this, R.id.home_weather_title_city_view)
        if (cityView != null) {
            missingId = R.id.home_weather_title_container
            // The two container lookups only check that the views exist; neither is kept in the
            // binding.
            if (ViewBindings.findChildViewById<LinearLayout>(this, R.id.home_weather_title_container) != null) {
                missingId = R.id.home_weather_title_indicator
                val indicator = ViewBindings.findChildViewById<CirclePageIndicator>(this,
                    R.id.home_weather_title_indicator)
                if (indicator != null) {
                    missingId = R.id.home_weather_title_location_mod_container
                    if (ViewBindings.findChildViewById<FrameLayout>(this,
                            R.id.home_weather_title_location_mod_container) != null) {
                        missingId = R.id.home_weather_title_location_mod_reset_view
                        val resetView = ViewBindings.findChildViewById<ImageView>(this,
                            R.id.home_weather_title_location_mod_reset_view)
                        if (resetView != null) {
                            missingId = R.id.home_weather_title_location_mod_view
                            val modView = ViewBindings.findChildViewById<ImageView>(this,
                                R.id.home_weather_title_location_mod_view)
                            if (modView != null) {
                                missingId = R.id.home_weather_title_location_view
                                val locationView = ViewBindings.findChildViewById<ImageView>(this,
                                    R.id.home_weather_title_location_view)
                                if (locationView != null) {
                                    missingId = R.id.home_weather_title_page_state
                                    val pageState = ViewBindings.findChildViewById<LinearLayout>(this,
                                        R.id.home_weather_title_page_state)
                                    if (pageState != null) {
                                        missingId = R.id.home_weather_title_state_desc
                                        val stateDesc = ViewBindings.findChildViewById<TextView>(this,
                                            R.id.home_weather_title_state_desc)
                                        if (stateDesc != null) {
                                            missingId = R.id.home_weather_title_state_image
                                            val stateImage = ViewBindings.findChildViewById<ImageView>(this,
                                                R.id.home_weather_title_state_image)
                                            if (stateImage != null) {
                                                binding = WeatherTitleViewLayoutBinding(this, cityView, indicator,
                                                    resetView, modView, locationView, pageState, stateDesc, stateImage)
                                                // Orientation and gravity are set in code after
                                                // inflation, so they replace any values given in XML
                                                // attributes.
                                                orientation = VERTICAL
                                                gravity = Gravity.CENTER

                                                // Animates children being added, removed or changing
                                                // visibility, such as the refresh row going GONE.
                                                layoutTransition = LayoutTransition()

                                                binding.refreshLayout.setOnClickListener(object : ThrottledClickListener() {
                                                    override fun onThrottledClick(v: View?) {
                                                        // Any other state makes the click a no-op; the
                                                        // intent goes through startActivitySafely.
                                                        if (refreshState == 3) {
                                                            val intent = Intent(Settings.ACTION_DATE_SETTINGS)
                                                            AppUtils.startActivitySafely(context, intent)
                                                        }
                                                    }
                                                })

                                                binding.titleLocationView.setOnClickListener(object : ThrottledClickListener() {
                                                    override fun onThrottledClick(v: View?) {
                                                        // Forwarded only if a listener is set; the view
                                                        // handles the click no further.
                                                        listener?.onLocationClick()
                                                    }
                                                })

                                                binding.titleResetView.setOnClickListener(object : ThrottledClickListener() {
                                                    override fun onThrottledClick(v: View?) {
                                                        listener?.onResetClick()
                                                    }
                                                })
                                                // Returning here skips the throw; reaching the throw
                                                // means one lookup returned null.
                                                return
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the id of the lookup that failed, resolved to its full resource name for
        // the message.
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun setOnWeatherTitleListener(listener: OnWeatherTitleListener?) {
        this.listener = listener
    }

    fun setViewPager(viewPager: ViewPager?) {
        // The indicator is attached to the pager given; a null pager is passed to it unchanged.
        binding.homeWeatherTitleIndicator.setViewPager(viewPager)
    }

    fun showRefreshComplete() {
        // Stops the spinning icon before the success icon replaces it.
        binding.refreshIconView.clearAnimation()
        binding.refreshIconView.setImageResource(R.mipmap.weather_title_icon_refresh_success)
        binding.refreshTextView.text = "更新成功，刚刚发布"
        // The colour is white at alpha 0xCC, about 80% opacity.
        binding.refreshTextView.setTextColor(Color.parseColor("#CCFFFFFF"))
        // The hide runs 500 ms later on the UI thread, and nothing in this class cancels it, so it
        // still fires if the row is shown again within that time.
        postDelayed({ binding.refreshLayout.visibility = View.GONE }, 500L)
    }

    fun showRefreshSuccessDelayed() {
        // Same steps and timing as showRefreshComplete.
        binding.refreshIconView.clearAnimation()
        binding.refreshIconView.setImageResource(R.mipmap.weather_title_icon_refresh_success)
        binding.refreshTextView.text = "更新成功，刚刚发布"
        binding.refreshTextView.setTextColor(Color.parseColor("#CCFFFFFF"))
        postDelayed({ binding.refreshLayout.visibility = View.GONE }, 500L)
    }

    /** Back to no refresh state: the state row is hidden. */
    fun resetRefreshStatus() {
        // Unlike the show methods, nothing is delayed and the icon and text keep their last values
        // until set again.
        binding.refreshIconView.clearAnimation()
        binding.refreshLayout.visibility = View.GONE
    }

    /**
     * Receives the location and reset clicks; both arrive on the UI thread from the click handlers
     * set in the constructor.
     */
    interface OnWeatherTitleListener {
        fun onLocationClick()
        fun onResetClick()
    }
}
