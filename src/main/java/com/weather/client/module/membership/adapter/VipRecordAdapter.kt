/*
 * Binds a list of VipRecord items to rows, filling each row's four text views from one record.
 */
package com.weather.client.module.membership.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalnevan.weather.databinding.WeatherVipRecordItemViewBinding
import com.zalnevan.weather.module.vip.objects.VipRecord
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One row per VIP purchase: title, fee, time and payment method.
 */
class VipRecordAdapter(private val context: Context) : RecyclerView.Adapter<VipRecordAdapter.Holder>() {
    /**
     * A null list shows no rows; assigning a new list does not refresh the view, so the caller
     * must notify the adapter.
     */
    var products: List<VipRecord>? = null

    class Holder(val binding: WeatherVipRecordItemViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(WeatherVipRecordItemViewBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = products?.size ?: 0

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // A position past the end of the list leaves the recycled row's previous text in place.
        val record = products?.getOrNull(position) ?: return
        holder.binding.vipRecordItemTitleView.text = record.title
        // A null fee shows the currency sign alone.
        holder.binding.vipRecordItemFeeView.text = "¥${record.fee ?: ""}"
        // recordTime is read as milliseconds since the epoch and shown in the device's default
        // time zone.
        holder.binding.vipRecordItemTimeView.text =
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(record.recordTime))
        // Only payMethod 1 gets the first label; every other value, including 0, gets the second.
        holder.binding.vipRecordItemMethodView.text = if (record.payMethod == 1) "支付宝" else "微信"
    }
}
