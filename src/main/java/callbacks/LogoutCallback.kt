package callbacks

import android.view.View
import app.account.AccountApi
import app.account.SessionClearCallback
import com.dordenia.common.utils.ChartUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The logout dialog's confirm button: logs the current account out on the server; on success
 * SessionClearCallback clears the local session and util.LogoutCallback shows the toast.
 */
object LogoutCallback : View.OnClickListener {
    override fun onClick(v: View?) {
        val accountId = ChartUtils.getCurrentAccountId()
        if (accountId.isNullOrEmpty()) return
        AccountApi.getService().logout(accountId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SessionClearCallback(util.LogoutCallback()))
    }
}
