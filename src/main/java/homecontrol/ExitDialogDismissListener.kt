package homecontrol

import android.content.DialogInterface
import com.zalnevan.weather.home.HomePageActivity

/**
 * Lets HomePageActivity take back presses again once its exit dialog is gone.
 */
class ExitDialogDismissListener(private val activity: HomePageActivity) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        activity.exitDialog = null
    }
}
