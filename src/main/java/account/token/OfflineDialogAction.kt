package account.token

import app.activity.ActivityStackManager
import androidx.arch.core.util.Function
import androidx.fragment.app.FragmentActivity
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.zalnevan.uc.R
import com.zalnevan.permission.JBPermissionDialog
import app.resource.util.ResourceUtils
import io.reactivex.functions.Consumer

/**
 * Shows the offline dialog (accept), used when the account's token refresh is refused; apply runs the
 * database read chosen by operation.
 */
internal class OfflineDialogAction(private val operation: Int): Function<Any, Any?>,
    Consumer<Boolean> {

    /**
     * The dialog shows only when the top activity is a FragmentActivity that is not finishing;
     * otherwise nothing happens. The offline value is not read.
     */
    override fun accept(offline: Boolean) {
        ActivityStackManager.topActivity?.let { activity ->
            if (activity is FragmentActivity && !activity.isFinishing) {
                val dialog = JBPermissionDialog()
                dialog.setCancelOutside(false)
                dialog.setTitleString(ResourceUtils.getString(R.string.jbuser_offline_dialog_title_string))
                dialog.setContentString(ResourceUtils.getString(R.string.jbuser_offline_dialog_content_string))
                dialog.setPositiveString(ResourceUtils.getString(R.string.jbuser_offline_dialog_confirm_string))

                dialog.setPositiveClickListener { }

                dialog.show(activity.supportFragmentManager, "offline_dialog")
            }
        }
    }

    override fun apply(db: Any?): Any? {
        // operation selects the read: 0 to 3 read from a SupportSQLiteDatabase, and any other value
        // runs simpleQueryForLong on a SupportSQLiteStatement. Passing the other type throws
        // ClassCastException.
        return when (operation) {
            0 -> (db as SupportSQLiteDatabase).isReadOnly
            1 -> (db as SupportSQLiteDatabase).attachedDbs
            2 -> (db as SupportSQLiteDatabase).pageSize
            3 -> (db as SupportSQLiteDatabase).yieldIfContendedSafely()
            else -> (db as SupportSQLiteStatement).simpleQueryForLong()
        }
    }

    companion object {
        /**
         * Shared instances, one per operation; queryForLong and queryForLongToo both take the statement branch.
         * offlineDialog (operation 0, isReadOnly) is the one that shows the offline dialog.
         */
        @JvmField
        val offlineDialog = OfflineDialogAction(0)
        @JvmField
        val attachedDbs = OfflineDialogAction(1)
        @JvmField
        val pageSize = OfflineDialogAction(2)
        @JvmField
        val yieldIfContended = OfflineDialogAction(3)
        @JvmField
        val queryForLong = OfflineDialogAction(4)
        @JvmField
        val queryForLongToo = OfflineDialogAction(5)
    }
}
