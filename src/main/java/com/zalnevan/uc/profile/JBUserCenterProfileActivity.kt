/*
 * Shows and edits the signed-in user's profile screen. Two boolean extras decide whether the
 * revoke and logout rows appear. Each row click reads the view model's profile, the current
 * account profile or the stored token before it opens a dialog or screen. The activity adds one
 * listener to the shared AccountListeners list in initData and takes it out again in
 * onReleaseResources, so a logout or revoke elsewhere closes this screen. The view model's profile
 * LiveData is observed to fill the views.
 */
package com.zalnevan.uc.profile

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.activity.viewModels

import app.ui.AppHelpers
import com.zalnevan.uc.R
import com.zalnevan.uc.databinding.JbuserActivityProfileBinding
import com.zalnevan.uc.helper.JBUserCenterPLHelper
import com.zalnevan.uc.revoke.JBUserCenterRevokeActivity
import com.zalnevan.permission.JBPermissionDialog
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.http.token.objects.AccountToken
import com.dordenia.common.profile.objects.AccountProfile
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.ChartUtils

import account.AccountListener
import account.AccountListeners

import app.usercenter.profile.AvatarDialogCallback
import callbacks.LogoutCallback
import app.usercenter.profile.NicknameDialogCallback
import app.usercenter.profile.UploadAvatarCallback
import app.ui.click.ThrottledClickListener
import app.log2.AppLogger
import app.usercenter.observer.UserCenterViewObserver
import permission.PermissionRequester
import app.prefs.AppPreferences
import app.resource.util.ResourceUtils.getString2
import account.token.AccountTokenStore

class JBUserCenterProfileActivity : KiiBaseActivity<JbuserActivityProfileBinding>() {

    // Activity Params
    private var showRevoke: Boolean = false
    /**
     * Both flags default to false, so without the matching extras the revoke and logout rows stay
     * hidden.
     */
    private var showLogout: Boolean = false

    /**
     * Created lazily and scoped to this activity; its profile value is read by the avatar and
     * nickname clicks and observed at the end of initView.
     */
    val viewModel: JBUserCenterProfileViewModel by viewModels()
    /**
     * Its pictureReadyListener is replaced on every avatar click, before the dialog opens.
     */
    val helper = JBUserCenterPLHelper(this)
    val listenerHelper = PermissionRequester(this)

    /**
     * A null bundle or an absent key leaves a flag at false.
     */
    override fun onParseArguments(extras: Bundle?) {
        extras?.let {
            showRevoke = it.getBoolean("args_show_revoke", false)
            showLogout = it.getBoolean("args_show_logout", false)
        }
    }

    /**
     * Profile updates are ignored. Logout and revoke finish the screen only while isActive() is
     * true.
     */
    private val accountListener = object: AccountListener {
        override fun onAccountUpdated(
            accountProfile: AccountProfile,
            token: AccountToken
        ) {
            // 无需处理
        }

        override fun onAccountLogout() {
            // 退出 and Finish
            if (this@JBUserCenterProfileActivity.isActive()) {
                this@JBUserCenterProfileActivity.finish()
            }
        }

        override fun onAccountRevoked() {
            // 退出 and Finish
            if (this@JBUserCenterProfileActivity.isActive()) {
                this@JBUserCenterProfileActivity.finish()
            }
        }
    }

    override fun initData() {
        // 监听状态变化，合三为一
        val listeners = AccountListeners.listeners
        // The list is shared and this is one fixed object, so the check stops a second initData
        // call from registering it twice, which would make each event reach it twice.
        if (!listeners.contains(accountListener)) {
            listeners.add(accountListener)
        }
    }

    /**
     * Pairs with initData; without it the shared list would keep this inner object, and with it
     * the activity, after the screen is gone.
     */
    override fun onReleaseResources() {
        AccountListeners.listeners.remove(accountListener)
    }

    override fun initView() {
        binding.jbuserProfileTitleBackView.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(view: View?) {
                finish()
            }
        })

        // 用户头像容器
        binding.jbuserProfileAvatarContainer.setOnClickListener(object :
            ThrottledClickListener() {
            override fun onThrottledClick(view: View?) {
                // Uses the view model's profile, not a fresh lookup; a null profile or one without
                // a user id shows a toast and opens no dialog.
                val profile = viewModel.profile.value
                if (null == profile || !profile.hasUserId()) {
                    AppHelpers.showToast("无法修改头像")
                    return
                }
                // Set before the dialog is shown so a chosen picture goes to the upload callback
                // for this activity.
                helper.pictureReadyListener = UploadAvatarCallback(this@JBUserCenterProfileActivity)
                val modifyAvatarDialog = JBUserCenterModifyAvatarDialog()
                modifyAvatarDialog.setModifyAvatarListener(AvatarDialogCallback(this@JBUserCenterProfileActivity))
                modifyAvatarDialog.show(supportFragmentManager, "modify_name")
            }
        })

        binding.jbuserProfileUseridContainer.setOnClickListener(object :
            ThrottledClickListener() {
            override fun onThrottledClick(view: View?) {
                // 获取 userId
                val curProfile = ChartUtils.getCurrentAccountProfile()
                // Reads the alias from the current account profile rather than the view model; a
                // null profile or an empty alias returns with no toast.
                val userid = curProfile?.userAlias
                if (userid.isNullOrEmpty()) {
                    return
                }
                val context: Context? = this@JBUserCenterProfileActivity
                context?.let {
                    // A clipboard error is logged and swallowed, and the toast after this block is
                    // still shown.
                    try {
                        val clipboard =
                            it.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                        clipboard?.setPrimaryClip(ClipData.newPlainText(null, userid))
                    } catch (throwable: Throwable) {
                        AppLogger.error("Utils.runSafety", throwable)
                    }
                }
                AppHelpers.showToast("已复制到剪切板~")
            }
        })

        // 用户昵称容器
        binding.jbuserProfileUsernameContainer.setOnClickListener(object:
            ThrottledClickListener() {
            override fun onThrottledClick(view: View?) {
                val profile = viewModel.profile.value
                if (null == profile || !profile.hasUserId()) {
                    AppHelpers.showToast("无法修改昵称")
                    return
                }
                val modifyNameDialog = JBUserCenterModifyNameDialog()
                modifyNameDialog.setCurrentEditName(profile.userNick)
                modifyNameDialog.setModifyNameListener(NicknameDialogCallback(this@JBUserCenterProfileActivity))
                modifyNameDialog.show(supportFragmentManager, "modify_name")
            }
        })

        binding.jbuserProfileRevokeContainer.setOnClickListener(object: ThrottledClickListener() {
            override fun onThrottledClick(view: View?) {
                // No stored account id gives a null token, so the click does nothing.
                val accountId = AppPreferences.store.getString("jb_user_center_current_account_id", null)
                val token = if (accountId.isNullOrEmpty()) null else AccountTokenStore.getToken(accountId)
                // Opens the revoke screen, with no extras, only when the refresh token is reported
                // valid; any other case ignores the click.
                if (token?.isRefreshTokenValid == true) {
                    AppUtils.startActivityWithExtras(this@JBUserCenterProfileActivity, JBUserCenterRevokeActivity::class.java, null)
                }
            }
        })

        binding.jbuserProfileLogoutContainer.setOnClickListener(object: ThrottledClickListener() {
            override fun onThrottledClick(view: View?) {
                // Built fresh on each click; tapping outside does not dismiss it, and the positive
                // button hands off to LogoutCallback.
                val dialog = JBPermissionDialog()
                dialog.setCancelOutside(false)
                dialog.setTitleString(getString2(R.string.jbuser_profile_logout_string))
                dialog.setContentString(getString2(R.string.jbuser_profile_logout_content))
                dialog.setPositiveString(getString2(R.string.jbuser_profile_logout_confirm))
                dialog.setPositiveClickListener(LogoutCallback)
                dialog.show(supportFragmentManager, "logout_dialog")
            }
        })

        // 登出或注销
        binding.jbuserProfileRevokeContainer.visibility = if (showRevoke) View.VISIBLE else View.GONE
        // Applied once in initView from the parsed flags; nothing here changes them later.
        binding.jbuserProfileLogoutContainer.visibility = if (showLogout) View.VISIBLE else View.GONE

        // 信息填充
        viewModel.profile.observe(this, UserCenterViewObserver(this, 1))
    }

    /**
     * Inflates the layout binding that initView reads through binding.
     */
    override fun inflateBinding(inflater: LayoutInflater): JbuserActivityProfileBinding {
        return JbuserActivityProfileBinding.inflate(inflater)
    }

    /**
     * Returns true, asking for a light status bar.
     */
    override fun isStatusBarLight(): Boolean {
        return true
    }

    /**
     * The status bar placeholder view from the binding is used as the status bar target.
     */
    override fun getStatusBarTarget(): View? {
        return binding.jbuserProfileStatusViewHolder
    }

}
