/*
 * Shows JBPermissionTips in a RecyclerView, one title and description per row. onCreateViewHolder
 * inflates a row binding and wraps it in PermissionViewHolder, which onBindViewHolder casts back
 * to fill the two texts.
 */
package com.zalnevan.permission

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalnevan.permission.databinding.PermissionItemPermtipViewBinding

class JBPermissionAdapter(
    private val permissionTips: List<JBPermissionTips>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PermissionViewHolder).binding.let {
            // getOrNull stops a null list or out-of-range position from throwing; such rows skip
            // binding.
            val tip = permissionTips?.getOrNull(position)
            if (null != tip) {
                it.permissionItemTitleView.text = tip.permissionTitle
                it.permissionItemDescView.text = tip.permissionDesc
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = PermissionItemPermtipViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PermissionViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // A null list yields zero rows.
        return permissionTips?.size ?: 0
    }

    class PermissionViewHolder(
        val binding: PermissionItemPermtipViewBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
