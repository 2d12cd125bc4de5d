/*
 * Observer for a Boolean result that acts on the host activity according to mode. Mode 0 closes
 * the bind-phone screen on true. Any other mode closes the revoke screen on true and shows a
 * failure dialog on false. Both the value and the activity are cast, so the activity's type must
 * match the mode.
 */
package app.usercenter.observer

import androidx.lifecycle.Observer
import com.zalnevan.uc.phone.JBUserCenterBindPhoneActivity
import com.zalnevan.uc.revoke.JBUserCenterRevokeActivity
import com.zalnevan.permission.JBPermissionDialog
import com.dordenia.common.app.KiiBaseActivity

/**
 * Activity关闭通知
 */
internal
class ActivityCloseObserver(
    private val activity: KiiBaseActivity<*>,
    private val mode: Int
) : Observer<Any> {
    override fun onChanged(it: Any) {
        // 0: 绑定手机号页面, 其他: 注销页面
        when (mode) {
            // On false the bind-phone screen stays open and nothing else happens.
            0 -> {
                if (it as Boolean) {
                    (activity as JBUserCenterBindPhoneActivity).finish()
                }
            }
            else -> {
                if (it as Boolean) {
                    (activity as JBUserCenterRevokeActivity).finish()
                } else {
                    // The dialog is shown through the revoke activity's fragment manager with the
                    // tag "not_revoke".
                    val dialog = JBPermissionDialog()
                    dialog.setTitleString("注销失败")
                    dialog.setContentString("注销失败，请稍后再试")
                    dialog.setPositiveString("知道了")
                    dialog.show(
                        (activity as JBUserCenterRevokeActivity).supportFragmentManager,
                        "not_revoke"
                    )
                }
            }
        }
    }
}
