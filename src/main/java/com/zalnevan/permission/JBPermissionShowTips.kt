/*
 * Shows permission tips as a screen-width dialog pinned to the top of the window, with its own
 * style and animation supplied through the KiiBaseDialog hooks. The tips list must be set before
 * onInitializeView, which hands it to a JBPermissionAdapter in a RecyclerView; a later
 * setPermissionTips call does not reach the adapter.
 */
package com.zalnevan.permission

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.zalnevan.permission.databinding.PermissionDialogCommonshowBinding
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.DeviceInfoUtils

class JBPermissionShowTips : KiiBaseDialog<PermissionDialogCommonshowBinding>() {

    private var mPermissionTips: List<JBPermissionTips>? = null

    fun setPermissionTips(permissionTips: List<JBPermissionTips>?) {
        mPermissionTips = permissionTips
    }

    override fun getDialogStyle(): Int {
        return R.style.PermissionTipsShow
    }

    override fun getDialogWidth(): Int {
        // Width comes from DeviceInfoUtils.getScreenWidth.
        return DeviceInfoUtils.getScreenWidth()
    }

    override fun getWindowGravity(): Int {
        return Gravity.TOP
    }

    override fun getWindowAnimation(): Int {
        return R.style.PermissionTipsAnim
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        isAttachRoot: Boolean
    ): PermissionDialogCommonshowBinding {
        return PermissionDialogCommonshowBinding.inflate(inflater, container, isAttachRoot)
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        // LinearLayoutManager defaults to a vertical list.
        binding.permissionDialogRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.permissionDialogRecyclerView.adapter = JBPermissionAdapter(mPermissionTips)
    }
}
