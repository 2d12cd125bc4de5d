package util

import android.content.Context
import android.content.Intent
import android.net.Uri

object AppUtils {

    /** Opens the system calendar at today; throws when no app handles it (the caller shows its tip). */
    @JvmStatic
    fun openCalendarApp(context: Context) {
        val uri = Uri.parse("content://com.android.calendar/time/" + System.currentTimeMillis())
        context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
