/*
 * Provides playback controls: a play/pause button, a seek bar and five time labels beneath it. The
 * constructor inflates and binds the layout, wires the button and seek bar to an optional
 * ControlListener, and fills the labels from the current time. User actions flow out through the
 * listener. The owner drives the view back with setProgress, setPlaying and updateTimeLabels, and
 * none of these call the listener.
 */
package com.zalnevan.weather.module.cloud.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.click.ThrottledClickListener
import com.zalnevan.weather.databinding.SatelliteCloudControlLayoutBinding
import dranerel.weather.R
import app.log.AppUtils.formatDate
import java.util.Calendar

class SatelliteCloudControlView : ConstraintLayout {

    private val binding: SatelliteCloudControlLayoutBinding

    /**
     * Callback for user actions. onSeek receives the seek bar's progress value unchanged.
     */
    interface ControlListener {
        fun onPlayClick()
        fun onSeek(progress: Int)
    }

    /**
     * Null until setControlListener is called; taps and seeks before then go nowhere.
     */
    private var listener: ControlListener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.satellite_cloud_control_layout, this)
        // Each required child is looked up in turn. missingId is advanced before each lookup so
        // the thrown exception names the first view not found.
        binding = run {
            var missingId = R.id.satellite_cloud_control_play_button
            val playButton = ViewBindings.findChildViewById<ImageView>(this, R.id.satellite_cloud_control_play_button)
            if (playButton != null) {
                missingId = R.id.satellite_cloud_control_scale_view
                val scaleView = ViewBindings.findChildViewById<View>(this, R.id.satellite_cloud_control_scale_view)
                if (scaleView != null) {
                    missingId = R.id.satellite_cloud_control_seek_bar
                    val seekBar = ViewBindings.findChildViewById<AppCompatSeekBar>(
                        this,
                        R.id.satellite_cloud_control_seek_bar
                    )
                    if (seekBar != null) {
                        missingId = R.id.satellite_cloud_control_time_view_0
                        val timeView0 = ViewBindings.findChildViewById<TextView>(
                            this,
                            R.id.satellite_cloud_control_time_view_0
                        )
                        if (timeView0 != null) {
                            missingId = R.id.satellite_cloud_control_time_view_1
                            val timeView1 = ViewBindings.findChildViewById<TextView>(
                                this,
                                R.id.satellite_cloud_control_time_view_1
                            )
                            if (timeView1 != null) {
                                missingId = R.id.satellite_cloud_control_time_view_2
                                val timeView2 = ViewBindings.findChildViewById<TextView>(
                                    this,
                                    R.id.satellite_cloud_control_time_view_2
                                )
                                if (timeView2 != null) {
                                    missingId = R.id.satellite_cloud_control_time_view_3
                                    val timeView3 = ViewBindings.findChildViewById<TextView>(
                                        this,
                                        R.id.satellite_cloud_control_time_view_3
                                    )
                                    if (timeView3 != null) {
                                        missingId = R.id.satellite_cloud_control_time_view_4
                                        val timeView4 = ViewBindings.findChildViewById<TextView>(
                                            this,
                                            R.id.satellite_cloud_control_time_view_4
                                        )
                                        if (timeView4 != null) {
                                            return@run SatelliteCloudControlLayoutBinding(
                                                this, playButton, scaleView, seekBar, timeView0,
                                                timeView1, timeView2, timeView3, timeView4
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // Play taps go through ThrottledClickListener before reaching the listener. The view does
        // not change its own icon; that is left to setPlaying.
        binding.satelliteCloudControlPlayButton.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(view: View?) {
                listener?.onPlayClick()
            }
        })
        binding.satelliteCloudControlSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Progress changes during a drag, including those caused by setProgress, are ignored
            // here.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // The listener hears only the final position once the user lets go, so one drag
                // yields one onSeek.
                seekBar?.progress?.let {
                    listener?.onSeek(it)
                }
            }
        })
        // Labels start from the time of construction until the owner supplies a start time.
        updateTimeLabels(System.currentTimeMillis())
    }

    fun setControlListener(listener: ControlListener?) {
        this.listener = listener
    }

    fun setProgress(progress: Int) {
        // The animated setProgress overload exists only from API 24 (N); on older devices the bar
        // jumps straight to the value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.satelliteCloudControlSeekBar.setProgress(progress, true)
        } else {
            binding.satelliteCloudControlSeekBar.setProgress(progress)
        }
    }

    fun setPlaying(isPlaying: Boolean) {
        // Shows the pause icon while playing and the play icon otherwise, so the button offers the
        // opposite action.
        binding.satelliteCloudControlPlayButton.setImageResource(
            if (isPlaying) R.mipmap.satellite_cloud_icon_pause
            else R.mipmap.satellite_cloud_icon_play
        )
    }

    fun updateTimeLabels(beginTime: Long) {
        // Labels step 30 minutes apart across two hours. For example, a start of 14:10 yields
        // 14:10, 14:40, 15:10, 15:40 and 16:10.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = beginTime
        binding.satelliteCloudControlTimeView0.text = formatDate(calendar.timeInMillis, "HH:mm")
        calendar.add(Calendar.MINUTE, 30)
        binding.satelliteCloudControlTimeView1.text = formatDate(calendar.timeInMillis, "HH:mm")
        calendar.add(Calendar.MINUTE, 30)
        binding.satelliteCloudControlTimeView2.text = formatDate(calendar.timeInMillis, "HH:mm")
        calendar.add(Calendar.MINUTE, 30)
        binding.satelliteCloudControlTimeView3.text = formatDate(calendar.timeInMillis, "HH:mm")
        calendar.add(Calendar.MINUTE, 30)
        binding.satelliteCloudControlTimeView4.text = formatDate(calendar.timeInMillis, "HH:mm")
    }
}
