/*
 * Serves as the base activity for screens built on the Fragmentation library's SupportActivity.
 * onCreate registers the activity with the shared ActivityHelper, sets the subclass's layoutId as
 * the content view, and then calls initView followed by loadData. Subclasses therefore override
 * those two hooks rather than onCreate. The navigation helpers delegate to the helper; when the
 * helper is null they do nothing, except handleBack, which just finishes the activity.
 */
package dranerel.weather.base

import android.app.Activity
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import dranerel.weather.manager.ActivityHelper
import dranerel.weather.util.ActivityUtils
import dranerel.weather.widget.LoadingDialog
import dranerel.weather.widget.MultipleStatusView
import me.yokeyword.fragmentation.SupportActivity

abstract class BaseSupportActivity : SupportActivity(), ViewTreeObserver.OnGlobalLayoutListener {
    var helper: ActivityHelper? = null

    protected var loadingDialog: LoadingDialog? = null
    private var statusView: MultipleStatusView? = null

    abstract val layoutId: Int

    private val retryClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            loadData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        helper = ActivityHelper.getInstance()
        if (helper != null) {
            helper!!.addActivity(this)
        }
        // setContentView must come before initView so that any views a subclass looks up in
        // initView already exist.
        setContentView(layoutId)
        ActivityUtils.initActivity(this)
        if (statusView != null) {
            statusView!!.setOnClickListener(retryClickListener)
        }
        this.initView()
        loadData()
    }

    open fun initView() {

    }

    open fun loadData() {

    }

    override fun onGlobalLayout() {

    }

    fun handleBack() {
        if (helper != null) {
            helper!!.back()
        } else {
            finish()
        }
    }

    fun popCurrent() {
        if (helper != null) {
            helper!!.pop()
        }
    }

    fun launchActivity(cls: Class<out Activity>) {
        if (helper != null) {
            helper!!.launchActivity(cls)
        }
    }

    /**
     * 防止字体大小被修改
     * @return resources
     */
    override fun getResources(): Resources {
        // Whenever fontScale is not 1.0, the configuration is reset to defaults, which keeps text
        // at its designed size regardless of the system font setting. This check runs on every
        // call to getResources.
        val resources = super.getResources()
        if (resources.configuration.fontScale != 1.0f) {
            val configuration = Configuration()
            configuration.setToDefaults()
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        return resources
    }

    fun dismissLoading() {
        // Any exception thrown by dismiss is printed and swallowed, so callers can invoke this
        // method without guarding it.
        try {
            if (loadingDialog != null) {
                loadingDialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
