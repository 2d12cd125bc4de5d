package permission

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * The system's answer to a permission request, handed to the requester: every denied permission
 * goes to handleResult.
 */
class ActivityPermissionsCallback(private val requester: PermissionRequester, private val caseId: Int) :
    ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        val (allGranted, denied) = requester.parseResult(result)
        requester.handleResult(allGranted, denied)
    }
}

/**
 * The return from the app's settings page. The settings button already reports onDenied when it
 * opens the page, so the return itself reports nothing.
 */
class ActivityStartCallback(private val requester: PermissionRequester, private val caseId: Int) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {}
}

typealias FragmentPermissionsCallback = ActivityPermissionsCallback
typealias FragmentStartCallback = ActivityStartCallback
