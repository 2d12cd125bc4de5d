/*
 * Provides a base fragment that inflates layoutId and loads its data lazily. loadData runs only
 * once both the view exists and the fragment is visible to the user, which happens at whichever of
 * onViewCreated or setUserVisibleHint(true) comes last. onDestroyView clears both flags, so a
 * recreated view loads its data again. Subclasses supply initView, loadData, onResumeRefresh and
 * layoutId.
 */
package dranerel.weather.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dranerel.weather.widget.MultipleStatusView
import me.yokeyword.fragmentation.SupportFragment

/**
 * Action:  Fragment基类
 */
abstract class BaseSupportFragment : SupportFragment() {

    var baseActivity: BaseSupportActivity? = null

    private var viewCreated = false
    private var dataLoaded = false

    private var statusView: MultipleStatusView? = null

    private val retryClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            loadData()
        }
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context != null && context is BaseSupportActivity) {
            this.baseActivity = context
        }
    }

     override fun onCreateView(inflater: LayoutInflater,
                                     container: ViewGroup?,
                                     savedInstanceState: Bundle?): View? {
         // Because the layout is inflated with a null parent, the root element's layout parameters
         // are not resolved against any container.
         return inflater.inflate(layoutId, null)
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            lazyLoadIfReady()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true
        initView()
        lazyLoadIfReady()
        if (statusView != null) {
            statusView!!.setOnClickListener(retryClickListener)
        }
    }

    private fun lazyLoadIfReady() {
        // For example, a fragment created while hidden gets onViewCreated, sets viewCreated and
        // returns here because it is not yet visible. The later setUserVisibleHint(true) then
        // passes all three checks, and the fragment loads exactly once.
        if (!userVisibleHint || !viewCreated || dataLoaded) return

        loadData()
        dataLoaded = true
    }

    abstract fun initView()

    abstract fun loadData()

    override fun onDestroyView() {
        super.onDestroyView()
        dataLoaded = false
        viewCreated = false
    }

    /**
     * This method is final so subclasses cannot skip the super call. They receive onResumeRefresh
     * afterwards instead.
     */
    final override fun n_() {
        super.n_()

        onResumeRefresh()


    }

    abstract fun onResumeRefresh()

    abstract val layoutId: Int


}
