/*
 * Shows a dialog with an hour wheel and a minute wheel, and reports the chosen pair to a listener
 * when confirm is pressed. The setters setSelectTime, setHourRange, setHourWrap and setMinuteWrap
 * only change fields and lists. onInitializeView reads those fields and lists when it wires the
 * wheels, so calls made after the view is built do not reach the wheels. Each wheel's change
 * listener keeps mSelectHour or mSelectMinute current. Confirm passes those two fields to
 * OnTimeSelectListener and then dismisses the dialog.
 */
package com.zalnevan.weather.common.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.click.ThrottledClickListener
import com.zalnevan.weather.databinding.TimeSelectPickerBinding
import com.dordenia.common.app.KiiBaseDialog
import dranerel.weather.R
import app.model.NamedCount
import java.util.Locale

class TimeSelectPicker : KiiBaseDialog<TimeSelectPickerBinding>() {

    /**
     * Stays null until onInitializeView casts the bound views, so every use goes through a safe
     * call.
     */
    private var mHourSelector: KiiSectionPicker<NamedCount>? = null
    private var mMinuteSelector: KiiSectionPicker<NamedCount>? = null

    /**
     * Holds hour and minute values, not wheel positions. setSelectTime seeds them and every wheel
     * change overwrites them.
     */
    private var mSelectHour: Int = 0
    private var mSelectMinute: Int = 0
    private var mHourWheelLoop: Boolean = true
    private var mMinuteWheelLoop: Boolean = true

    private var mTimeSelectListener: OnTimeSelectListener? = null

    /**
     * Each entry pairs a two-digit label with its numeric value, lowest first, so list position 0
     * holds the smallest value.
     */
    private val mHourDataList: ArrayList<NamedCount> = ArrayList()
    private val mMinuteDataList: ArrayList<NamedCount> = ArrayList()

    /**
     * Fills both lists with the full ranges 00–23 and 00–59, so the wheels have data even if
     * setHourRange is never called.
     */
    init {
        refreshHourRange()
        refreshMinuteRange()
    }

    private fun refreshHourRange() {
        mHourDataList.clear()
        for (index in 0..23) {
            mHourDataList.add(NamedCount(formatTimeString(index), index))
        }
    }

    private fun refreshMinuteRange() {
        mMinuteDataList.clear()
        for (index in 0..59) {
            mMinuteDataList.add(NamedCount(formatTimeString(index), index))
        }
    }

    private fun setWheelValue() {
        // Pulls the preset hour into the current list's range. For example, with a range of 8..20,
        // setSelectTime(22, 5) shows 20. first() and last() need a non-empty list, and the list
        // stays non-empty because setHourRange returns before clearing when the range is empty.
        mSelectHour = mSelectHour.coerceIn(mHourDataList.first().count, mHourDataList.last().count)
        // Passes the two-digit label, the same form used for the displayed values, rather than a
        // list position.
        mHourSelector?.setValue(formatTimeString(mSelectHour))
        mMinuteSelector?.setValue(formatTimeString(mSelectMinute))
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        // The change callback hands back the selected NamedCount, and only its numeric count is
        // stored.
        mHourSelector = binding.timeSelectContentWheelHour as KiiSectionPicker<NamedCount>
        mHourSelector?.setOnValueChangedListener(object : KiiSectionPicker.OnValueChangeListener<NamedCount> {
            override fun onValueChange(view: KiiSectionPicker<NamedCount>, oldValue: NamedCount, newValue: NamedCount) {
                mSelectHour = newValue.count
            }
        })
        // The wrap flag is read here, so setHourWrap and setMinuteWrap take effect only if called
        // before the view is created.
        mHourSelector?.setWrapSelectorWheel(mHourWheelLoop)

        mMinuteSelector = binding.timeSelectContentWheelMinute as KiiSectionPicker<NamedCount>
        mMinuteSelector?.setOnValueChangedListener(object : KiiSectionPicker.OnValueChangeListener<NamedCount> {
            override fun onValueChange(view: KiiSectionPicker<NamedCount>, oldValue: NamedCount, newValue: NamedCount) {
                mSelectMinute = newValue.count
            }
        })
        mMinuteSelector?.setWrapSelectorWheel(mMinuteWheelLoop)

        // Cancel dismisses without calling the listener.
        binding.selectRemindTimeCancelView.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })

        binding.selectRemindTimeConfirmView.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                // If a wheel was never moved, this reports the value passed to setSelectTime, with
                // the hour clamped to the wheel's range. The minute is not range-checked.
                mTimeSelectListener?.onTimeSelected(mSelectHour, mSelectMinute)
                dismissAllowingStateLoss()
            }
        })

        // The wheel bounds are list positions, not hour values. A range of 8..20 gives positions
        // 0..12.
        mHourSelector?.setMaxValue(mHourDataList.size - 1)
        mHourSelector?.setMinValue(0)
        mHourSelector?.setDisplayedValues(mHourDataList)

        mMinuteSelector?.setMaxValue(mMinuteDataList.size - 1)
        mMinuteSelector?.setMinValue(0)
        mMinuteSelector?.setDisplayedValues(mMinuteDataList)

        // Runs last, after the displayed values are set, so the preset label has entries to match.
        setWheelValue()
    }

    /**
     * Replaces the hour list with start..end clipped to 0..23. For example, (-2, 30) gives 00..23,
     * and (10, 5) leaves the list unchanged. The new list reaches the wheel only if this is called
     * before onInitializeView.
     */
    fun setHourRange(start: Int, end: Int) {
        var from = start
        var to = end
        // clamp the range to valid hours
        if (from < 0)  {
            from = 0
        }
        if (to > 23) {
            to = 23
        }
        if (from > to) {
            return
        }
        mHourDataList.clear()
        for (i in from..to) {
            mHourDataList.add(NamedCount(formatTimeString(i), i))
        }
    }

    /**
     * Only stores the values; setWheelValue applies them to the wheels when the view is built.
     */
    fun setSelectTime(hour: Int, minute: Int) {
        mSelectHour = hour
        mSelectMinute = minute
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): TimeSelectPickerBinding {
        // Inflates without attaching and adds the root by hand only when asked, so the root is not
        // added to the container twice.
        val root:View = inflater.inflate(R.layout.time_select_picker, container, false)
        if (attachToRoot) {
            container?.addView(root)
        }
        return TimeSelectPickerBinding.bind(root)
    }

    private fun formatTimeString(value: Int): String {
        // Zero-pads to two digits, so 7 becomes "07". Digits follow the default locale.
        return String.format(Locale.getDefault(), "%02d", value)
    }

    fun setHourWrap(wrap: Boolean) {
        mHourWheelLoop = wrap
    }

    fun setMinuteWrap(wrap: Boolean) {
        mMinuteWheelLoop = wrap
    }

    fun setTimeSelectListener(listener: OnTimeSelectListener?) {
        mTimeSelectListener = listener
    }

    /**
     * Receives hour and minute as numbers on confirm; it is not called on cancel.
     */
    interface OnTimeSelectListener {
        fun onTimeSelected(hour: Int, minute: Int)
    }
}
