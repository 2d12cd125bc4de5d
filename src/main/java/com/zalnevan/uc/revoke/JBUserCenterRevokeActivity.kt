/*
 * Runs the account-revoke screen: the confirm button checks that the current account has a bound
 * phone, then launches the verification screen through verifyLauncher. A successful result hands
 * its random and ticket extras to sendVerifyCode, which asks for an SMS code and reports back
 * through viewModel. The two LiveData observers registered in initView react to those results. The
 * reason list keeps its single selection in the adapter's selectedIndex, which the item click
 * listener changes.
 */
package com.zalnevan.uc.revoke

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import app.ui.AppHelpers
import com.zalnevan.uc.databinding.JbuserActivityRevokeBinding
import com.zalnevan.uc.helper.JBUCBaseRecyclerAdapter
import com.zalnevan.uc.verify.JBVerifyActivity
import com.zalnevan.permission.JBPermissionDialog
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.ChartUtils

import app.account.PhoneAccountActions
import app.ui.click.ThrottledClickListener
import app.usercenter.revoke.SmsCodeCallback
import app.usercenter.observer.UserCenterEventObserver
import app.usercenter.observer.ActivityCloseObserver

/**
 * 注销账号
 */
class JBUserCenterRevokeActivity : KiiBaseActivity<JbuserActivityRevokeBinding>() {

    private var adapter: JBUserCenterRevokeAdapter? = null

    @JvmField var waitingVerify: Boolean = false

    @JvmField var dialog: JBUserCenterRevokeDialog? = null

    val viewModel by viewModels<JBUserCenterRevokeViewModel>()

    /**
     * Registered in a property initializer, so registration happens during construction, before
     * the activity is started, as the Activity Result API requires.
     */
    val verifyLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Only a successful verification goes on to the SMS code; a cancelled or failed result
        // leaves the screen unchanged.
        val code = it.resultCode
        if (code == Activity.RESULT_OK) {
            // Missing extras arrive as null, and sendVerifyCode then rejects them with a toast.
            sendVerifyCode(it.data?.getStringExtra("extra_random_str"), it.data?.getStringExtra("extra_ticket_str"))
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): JbuserActivityRevokeBinding {
        return JbuserActivityRevokeBinding.inflate(inflater)
    }

    override fun isStatusBarLight(): Boolean {
        return true
    }

    override fun getStatusBarTarget(): View {
        return binding.jbuserRevokeStatusViewHolder
    }

    override fun initView() {
        binding.jbuserRevokeTitleBackView.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(view: View?) {
                finish()
            }
        })

        binding.jbuserRevokeConfirmButton.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(view: View?) {
                val userProfile = ChartUtils.getCurrentAccountProfile()
                val userPhone = userProfile?.userPhone
                // Covers both a missing profile (null) and an empty phone; the early return keeps
                // the verification screen from opening.
                if (userPhone.isNullOrEmpty()) {
                    JBPermissionDialog().apply {
                        setTitleString("不能注销")
                        setContentString("您的帐号未绑定手机号，不能注销")
                        setPositiveString("知道了")
                    }.show(supportFragmentManager, "not_revoke")
                    return
                }
                this@JBUserCenterRevokeActivity.waitingVerify = true
                val intent = Intent(this@JBUserCenterRevokeActivity, JBVerifyActivity::class.java)
                verifyLauncher.launch(intent)
            }
        })

        adapter = JBUserCenterRevokeAdapter(this)
        binding.jbuserRevokeReasonRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.jbuserRevokeReasonRecyclerView.adapter = adapter
        // Taps on the already selected row do nothing. For example, if row 0 is selected and row 2
        // is tapped, selectedIndex becomes 2 and a full rebind moves the check icon from row 0 to
        // row 2.
        adapter?.itemClickListener = object : JBUCBaseRecyclerAdapter.OnItemClickListener { override fun onItemClick(v: View?, position: Int) {
            if (adapter?.selectedIndex != position) {
                adapter?.selectedIndex = position
                adapter?.notifyDataSetChanged()
            }
        } }

        // The sent code opens the revoke dialog (or restarts its countdown).
        viewModel.messageData.observe(this, UserCenterEventObserver(this, 2))
        // A revoke done closes the screen; a refused one shows the failure dialog.
        viewModel.flagData.observe(this, ActivityCloseObserver(this, 1))
    }

    /**
     * Sends a request only when the phone, random and ticket are all non-empty; otherwise it shows
     * a toast and stops.
     */
    fun sendVerifyCode(random: String?, ticket: String?) {
        val userProfile = ChartUtils.getCurrentAccountProfile()
        val userPhone = userProfile?.userPhone
        if (userPhone.isNullOrEmpty() || random.isNullOrEmpty() || ticket.isNullOrEmpty()) {
            AppHelpers.showToast("验证码获取失败，请稍后重试")
            return
        }
        // The callback reports back through viewModel: the code id arrives on messageData.
        PhoneAccountActions.sendSmsCode(userPhone, random, ticket, SmsCodeCallback(viewModel))
    }

}
