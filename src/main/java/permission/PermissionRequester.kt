/*
 * Runs a runtime-permission request for either an activity or a fragment. It shows a tips dialog
 * over the system prompt and, after a refusal, a dialog that points to app settings. Each
 * constructor registers result launchers, so the requester has to be created before its host
 * reaches STARTED. launchRequest checks current grants, stores the tips, launches the system
 * request and posts the tips dialog 150 ms later. handleResult takes a granted flag and denied
 * list, such as parseResult produces, dismisses the tips and reports success, shows the settings
 * dialog or reports denial.
 */
package permission

import android.content.pm.PackageManager
import android.view.Gravity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import core.ListUtils.application
import com.zalnevan.permission.JBPermissionDialog
import com.zalnevan.permission.JBPermissionShowTips
import com.zalnevan.permission.JBPermissionTips
import com.zalnevan.permission.R
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.app.KiiBaseFragment
import com.dordenia.common.utils.SpannableBuilder

class PermissionRequester {
    /**
     * Set to true by launchRequest. While true, handleResult answers a refusal with the settings
     * dialog instead of calling onDenied directly.
     */
    var permissionsPending = true
    /**
     * Only one of activity and fragment is set, by whichever constructor was used. handleResult
     * and launchRequest try the activity first.
     */
    var activity: KiiBaseActivity<*>? = null
    var fragment: KiiBaseFragment<*>? = null

    /**
     * Launcher for the multiple-permissions contract. launchRequest launches it with the flattened
     * permissions from tips.
     */
    var launcher: ActivityResultLauncher<Array<String>>? = null
    var callback: PermissionCallback? = null

    // 权限列表
    var tips: List<JBPermissionTips>? = null

    // 权限告知弹窗
    var showTips: JBPermissionShowTips? = null

    /**
     * Both registrations use the activity as host, so this constructor must run while the activity
     * is still being set up.
     */
    constructor(activity: KiiBaseActivity<*>) {
        this.activity = activity

        this.launcher = activity.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            ActivityPermissionsCallback(
                this, 0
            )
        )

        this.activity?.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityStartCallback(
                this, 0
            )
        )
    }

    /**
     * Fragment form of the constructor. It must likewise run before the fragment is started.
     */
    constructor(fragment: KiiBaseFragment<*>) {
        this.fragment = fragment

        this.launcher = fragment.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            FragmentPermissionsCallback(
                this, 0
            )
        )

        this.fragment?.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            FragmentStartCallback(
                this, 0
            )
        )
    }

    /**
     * Splits a permission-to-granted map into an all-granted flag and the denied names in map
     * order. An empty map counts as all granted; for example, {CAMERA=true, RECORD_AUDIO=false}
     * gives (false, [RECORD_AUDIO]).
     */
    fun parseResult(result: Map<String, Boolean>): Pair<Boolean, List<String>> {
        val deniedPermissions = ArrayList<String>()
        result.forEach {
            val permission = it.key
            val granted = it.value
            if (!granted) {
                // 被拒绝的权限
                deniedPermissions.add(permission)
            }
        }
        val allGranted = deniedPermissions.isEmpty()
        return Pair(allGranted, deniedPermissions)
    }

    /**
     * Flattens every tip's permission list in tip order. Null lists are skipped and duplicates are
     * kept, and null tips yields an empty array.
     */
    fun getAllPermissions(): Array<String> {
        val permissions = ArrayList<String>()
        tips?.forEach {
            val array = it.permissions
            if (array != null) {
                permissions.addAll(array)
            }
        }
        return permissions.toTypedArray()
    }

    fun handleResult(allGranted: Boolean, deniedPermissions: List<String>) {
        // 隐藏权限告知弹窗
        showTips?.dismissAllowingStateLoss()
        // Cleared so that a later dismiss or a pending delayed show finds no dialog.
        showTips = null
        // 清除主线程中的 Runnable
        if (activity != null) {
            // Passing null removes every pending callback and message on that handler, not just
            // the tips show.
            activity?.mainHandler?.removeCallbacksAndMessages(null)
        } else {
            fragment?.run {
                removeAllCallbacksAndMessages()
            }
        }

        if (allGranted) {
            this.callback?.onAllGranted()
            return
        }

        // Builds a message naming the settings path with the app label, then one line per tip with
        // its bold title and description. Both dialog buttons end by reporting onDenied.
        if (permissionsPending) {
            val context = application.applicationContext
            // Any failure in the label lookup yields null, which is passed on to appendBold as is.
            val applicationName = try {
                context.packageManager?.getApplicationInfo(context.packageName, 0)?.let { packageInfo ->
                    context.packageManager.getApplicationLabel(packageInfo).toString()
                }
            } catch (e: Throwable) {
                null
            }

            val builder = SpannableBuilder()
            builder.append("未能获取所需要的权限，请前往", null, null, null)
            builder.appendBold("系统设置")
            builder.append("->", null, null, null)
            builder.appendBold(applicationName)
            builder.append("->", null, null, null)
            builder.appendBold("权限管理")
            builder.append("，打开所需权限。", null, null, null)
            builder.append("\n", null, null, null)
            tips?.forEach {
                builder.append("\n", null, null, null)
                builder.appendBold(it.permissionTitle)
                builder.append("：", null, null, null)
                builder.append(it.permissionDesc, null, null, null)
            }
            val dialog = JBPermissionDialog()
            dialog.setCancelOutside(false)
            dialog.setTitleString("权限未能获取")
            dialog.setContentString(builder.builder, Gravity.START)
            dialog.setNegativeString("拒绝")
            dialog.setPositiveString("设置")
            dialog.setImageResource(R.mipmap.permission_icon_permission)

            dialog.setNegativeClickListener(NegativeClickListener(this, deniedPermissions))
            dialog.setPositiveClickListener(SettingsClickListener(this, deniedPermissions))

            // The dialog goes on the activity's fragment manager, or on the fragment's child
            // manager when no activity is set.
            activity?.run {
                dialog.show(supportFragmentManager, "perm_sets")
            } ?: fragment?.run {
                dialog.show(this.childFragmentManager, "perm_sets")
            }

        } else {
            // With nothing pending, the refusal is reported at once and no dialog is shown.
            callback?.onDenied()
        }
    }

    /**
     * Both instance forms delegate to the companion launchRequest with this requester.
     */
    fun request(tips: List<JBPermissionTips>) = launchRequest(this, tips)
    fun launchRequest(tips: List<JBPermissionTips>) = launchRequest(this, tips)

    companion object {

        @JvmStatic
        fun requestPermissions(permissionRequester: PermissionRequester, tips: List<JBPermissionTips>) =
            launchRequest(permissionRequester, tips)

        // Checks every listed permission against the application context. A tip with a null or
        // empty list counts as not granted, so it always goes through the request path. An empty
        // tips list leaves allGranted true, so onAllGranted fires with nothing requested. For
        // example, tips [[CAMERA granted], [MIC denied]] set allGranted false.
        @JvmStatic
        fun launchRequest(
            permissionRequester: PermissionRequester,
            tips: List<JBPermissionTips>
        ) {
            // 遍历所有权限授予情况
            var allGranted = true
            tips.forEach { tip ->
                val array = tip.permissions
                if (array.isNullOrEmpty()) {
                    allGranted = false
                } else {
                    array.forEach { permission ->
                        val context = application.applicationContext
                        val granted = ContextCompat.checkSelfPermission(
                            context,
                            permission
                        ) == PackageManager.PERMISSION_GRANTED
                        if (!granted) {
                            allGranted = false
                        }
                    }
                }
            }
            if (allGranted) {
                // 全部权限已授予，直接回调
                permissionRequester.callback?.onAllGranted()
                return
            }

            // Tips are stored only when a request is needed; the early return leaves the earlier
            // tips in place.
            permissionRequester.tips = tips
            permissionRequester.permissionsPending = true
            // Any tips dialog from an earlier request is dismissed before the new one replaces it.
            permissionRequester.showTips?.dismissAllowingStateLoss()

            // 展示权限告知弹窗
            val showTips = JBPermissionShowTips()
            showTips.setCancelOutside(false)
            showTips.setWindowDimAmount(0.7F)
            showTips.setPermissionTips(permissionRequester.tips)

            val launcher = permissionRequester.launcher
            // The activity branch launches first and then stores showTips, while the fragment
            // branch stores first. In both branches the show runs 150 ms later through the host's
            // own posting method.
            if (permissionRequester.activity != null) {
                // ActivityResult
                launcher?.launch(permissionRequester.getAllPermissions()) // 传入所有权限
                permissionRequester.showTips = showTips
                permissionRequester.activity?.postOnMain(
                    Runnable {
                        // The !! relies on activity still being set when the runnable runs;
                        // nothing in this class clears it.
                        permissionRequester.showTips?.show(permissionRequester.activity!!.supportFragmentManager, "perm_tips")
                    }, 150L
                )

            } else if (permissionRequester.fragment != null) {
                // ActivityResult
                permissionRequester.showTips = showTips
                launcher?.launch(permissionRequester.getAllPermissions())
                permissionRequester.fragment?.postRunnable(
                    Runnable {
                        // the fragment form of DispatchRunnable kind 2: show the tips over the request
                        permissionRequester.showTips?.show(permissionRequester.fragment!!.childFragmentManager, "perm_tips")
                    }, 150L
                )
            }
        }
    }

    /**
     * onAllGranted reports success, whether it was found at once or came back from the request.
     * onDenied comes from a direct refusal or from either button of the settings dialog.
     */
    interface PermissionCallback {

        fun onAllGranted()

        fun onDenied()
    }
}
