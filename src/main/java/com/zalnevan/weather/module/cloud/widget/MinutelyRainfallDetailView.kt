/*
 * Stacks a title line above the rainfall curve and feeds both from one Minutely object. The
 * constructor inflates the layout into this view and binds its two required children by ID,
 * failing at once if either is missing. showMinutely then sets the text and hands the two-hour
 * precipitation series to the curve.
 */
package com.zalnevan.weather.module.cloud.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.zalnevan.weather.databinding.SatelliteCloudRainfallDetailLayoutBinding
import com.zalnevan.weather.module.cloud.objects.Minutely
import dranerel.weather.R

class MinutelyRainfallDetailView : LinearLayout {

    private val binding: SatelliteCloudRainfallDetailLayoutBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.satellite_cloud_rainfall_detail_layout, this)
        // Children are looked up in order, and missingId is updated before each lookup so the
        // exception names the first one absent.
        binding = run {
            var missingId = R.id.satellite_cloud_rainfall_detail_curve_view
            val curveView = ViewBindings.findChildViewById<MinutelyRainfallCurveView>(
                this,
                R.id.satellite_cloud_rainfall_detail_curve_view
            )
            if (curveView != null) {
                missingId = R.id.satellite_cloud_rainfall_detail_title_view
                val titleView = ViewBindings.findChildViewById<TextView>(
                    this,
                    R.id.satellite_cloud_rainfall_detail_title_view
                )
                if (titleView != null) {
                    return@run SatelliteCloudRainfallDetailLayoutBinding(this, curveView, titleView)
                }
            }
            val resourceName = resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        orientation = VERTICAL
    }

    fun showMinutely(minutely: Minutely?) {
        // Falls back to a fixed message when there is no data or the key point text is null or
        // empty. Otherwise one fixed substring is replaced before display.
        binding.satelliteCloudRainfallDetailTitleView.text =
            if (minutely == null || minutely.keyPoint.isNullOrEmpty()) {
                "未能获取到数据，请重试一次"
            } else {
                minutely.keyPoint!!.replace("小彩云", "小蜻蜓")
            }

        if (minutely == null) {
            System.currentTimeMillis()
        }
        // Order matters here. The series is set first, updatePath rebuilds the cached paths from
        // it, and invalidate draws them. A null Minutely clears the series, so the curve shows a
        // flat baseline.
        binding.satelliteCloudRainfallDetailCurveView.rainfallValues = minutely?.precipitation2h
        binding.satelliteCloudRainfallDetailCurveView.updatePath()
        binding.satelliteCloudRainfallDetailCurveView.invalidate()
    }
}
