/*
 * Operation image banner view. It inflates its own layout and wires a close button that records
 * when it was closed and hides the banner.
 */
package com.zalnevan.weather.operator.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.prefs.AppPreferences
import app.ui.click.ThrottledClickListener
import com.zalnevan.weather.databinding.OperatorImageStyleViewBinding
import dranerel.weather.R

class ImageAdView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: OperatorImageStyleViewBinding

    init {
        // The layout is inflated with this view as the root, so its children attach directly, and
        // bind(this) then finds them in this view.
        LayoutInflater.from(context).inflate(R.layout.operator_image_style_view, this)
        binding = OperatorImageStyleViewBinding.bind(this)
        // The throttled listener stops rapid repeated taps from each writing the close time.
        binding.operatorImageStyleCloseView.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                // Stores the close moment in epoch milliseconds under
                // "sp_home_operate_ad_close_key", overwriting any earlier value.
                AppPreferences.settings.putLong(
                    "sp_home_operate_ad_close_key",
                    System.currentTimeMillis()
                )
                this@ImageAdView.visibility = GONE
            }

        })
    }

}
