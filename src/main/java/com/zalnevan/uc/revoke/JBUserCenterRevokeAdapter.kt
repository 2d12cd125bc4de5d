/*
 * Shows the revoke reasons as a single-choice list. The list is built once, in init, from up to
 * four string resources, and the second and third resources are format strings filled with the
 * app's label. selectedIndex marks the checked row, and each bind sets the reason text and a
 * checked or unchecked icon.
 */
package com.zalnevan.uc.revoke

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.resource.util.ResourceUtils

import com.zalnevan.uc.R
import com.zalnevan.uc.databinding.JbuserItemViewRevokeReasonBinding
import com.zalnevan.uc.helper.JBUCBaseRecyclerAdapter

class JBUserCenterRevokeAdapter(context: Context) : JBUCBaseRecyclerAdapter<String, RecyclerView.ViewHolder>(context) {

    init {
        val reasons = mutableListOf<String>()
        // A null resource skips that reason, so the list can hold fewer than four items and later
        // positions shift down.
        ResourceUtils.getString2(R.string.jbuser_revoke_account_reason_1)?.let {
            reasons += it
        }
        ResourceUtils.getString2(R.string.jbuser_revoke_account_reason_2)?.let { format ->
            // application label, or null when it can't be read
            val appName = this.context?.let { ctx ->
                runCatching {
                    // Any exception from the lookup, such as a missing package, is caught by
                    // runCatching and becomes null.
                    val packageManager = ctx.packageManager ?: return@runCatching null
                    val applicationInfo = packageManager.getApplicationInfo(ctx.packageName, 0)
                        ?: return@runCatching null
                    ctx.packageManager.getApplicationLabel(applicationInfo).toString()
                }.getOrNull()
            }
            // appName may be null and is passed to String.format unchanged, which formats with the
            // default locale.
            reasons += String.format(format, appName)
        }
        ResourceUtils.getString2(R.string.jbuser_revoke_account_reason_3)?.let { format ->
            // application label, or null when it can't be read
            val appName = this.context?.let { ctx ->
                runCatching {
                    val packageManager = ctx.packageManager ?: return@runCatching null
                    val applicationInfo = packageManager.getApplicationInfo(ctx.packageName, 0)
                        ?: return@runCatching null
                    ctx.packageManager.getApplicationLabel(applicationInfo).toString()
                }.getOrNull()
            }
            reasons += String.format(format, appName)
        }
        ResourceUtils.getString2(R.string.jbuser_revoke_account_reason_4)?.let {
            reasons += it
        }
        this.items = reasons
        notifyDataSetChanged()
    }

    /**
     * Starts at 0, so the first reason is checked before any tap. It is not checked against
     * itemCount.
     */
    var selectedIndex: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return JBUserRevokeReasonViewHolder(
            JbuserItemViewRevokeReasonBinding.inflate(LayoutInflater.from(context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The cast holds because onCreateViewHolder only ever creates this holder type.
        holder as JBUserRevokeReasonViewHolder
        // An out-of-range position yields null, which leaves the reason text empty.
        val reason = if (position >= 0 && position < itemCount) items?.get(position) else null
        holder.binding.jbuserRevokeItemReason.text = reason
        holder.binding.jbuserRevokeItemCheckbox.setImageResource(
            if (selectedIndex == position) {
                R.mipmap.jbuser_icon_check_select
            } else {
                R.mipmap.jbuser_icon_check_normal
            }
        )
    }

    class JBUserRevokeReasonViewHolder(
        val binding: JbuserItemViewRevokeReasonBinding
    ) : RecyclerView.ViewHolder(binding.root)

}
