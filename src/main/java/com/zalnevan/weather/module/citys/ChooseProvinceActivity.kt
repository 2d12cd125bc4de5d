/*
 * Runs a city picker screen: a fixed grid of hot cities, a grid of provinces filled in loadData,
 * and a keyword search whose hits replace an empty-result view. Click, text and touch listeners
 * are separate classes that each receive this activity and reach the views through views. A search
 * goes through queryCities, which runs CityQueryTask on an IO thread and hands the list to
 * showSearchResult on the main thread. Callers open the screen through launcher, whose two extras
 * decide whether the back icon shows and whether back presses exit the app. onPreDestroy stops
 * presenter and cancels pending queries.
 */
package com.zalnevan.weather.module.citys

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.activity.ActivityStackManager
import app.citys.ui.BackClickListener
import app.citys.ui.CityQueryTask
import app.citys.ui.ClearSearchClickListener
import app.citys.ui.ColorCityClickListener
import app.citys.ui.HotCityClickListener
import app.citys.ui.ProvinceItemClickListener
import app.citys.ui.ProvinceKeyboardHider
import app.citys.ui.SearchEditorActionListener
import app.citys.ui.SearchTextWatcher
import app.location.chain.LocationTimeoutChain
import app.log2.AppLogger
import citydata.ListUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import com.zalnevan.weather.databinding.ActivityChooseProvinceBinding
import com.zalnevan.weather.module.citys.adapter.HotCityAdapter
import com.zalnevan.weather.module.citys.adapter.ProvinceAdapter
import com.zalnevan.weather.module.citys.adapter.SearchResultAdapter
import com.zalnevan.weather.module.citys.bean.ChinaColorCity
import com.zalnevan.weather.module.citys.objects.HotCityBean
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.widget.LoadingToast
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import dranerel.weather.R
import permission.PermissionRequester

/**
 * 选择省份
 */
class ChooseProvinceActivity : KiiBaseActivity<ActivityChooseProvinceBinding>() {

    companion object {


        @JvmField
        val launcher = Launcher()
    }

    /**
     * 后台查询城市，结果在主线程处理
     */
    private val queryDisposables = CompositeDisposable()

    /**
     * keyword and level go unchanged into CityQueryTask together with this activity. Each call
     * adds a new subscription to queryDisposables, and all of them are cancelled together in
     * onPreDestroy.
     */
    fun queryCities(keyword: String?, level: Int?) {
        try {
            // The task runs on the IO scheduler, but the result is observed on the main thread
            // because showSearchResult changes view visibility and adapter data. Errors thrown by
            // the task reach the second lambda and are logged instead of crashing.
            queryDisposables.add(Observable.fromCallable(CityQueryTask(keyword, level, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ showSearchResult(it) }, { AppLogger.errorWithThrowable("Utils.runSafety", it) }))
        } catch (th: Throwable) {
            // Catches failures while the chain is being built or subscribed, which the error
            // lambda never sees.
            AppLogger.errorWithThrowable("Utils.runSafety", th)
        }
    }

    /** An empty result shows the empty view, else the hits, scrolled to the top. */
    private fun showSearchResult(list: List<ChinaColorCity>) {
        // On an empty list the adapter is not updated, so the previous hits stay inside the hidden
        // list.
        if (list.isEmpty()) {
            binding.llSearchNoResult.visibility = View.VISIBLE
            binding.searchResultRecyclerview.visibility = View.GONE
            return
        }
        binding.llSearchNoResult.visibility = View.GONE
        binding.searchResultRecyclerview.visibility = View.VISIBLE
        searchResultAdapter?.setItems(list)
        // Jumps to the first hit so a new result does not open at the old scroll offset.
        binding.searchResultRecyclerview.scrollToPosition(0)
    }

    /** The screen's views, for its listeners. */
    val views: ActivityChooseProvinceBinding
        get() = binding

    var hotCityAdapter: HotCityAdapter? = null

    var provinceAdapter: ProvinceAdapter? = null

    /**
     * Only read here in onPreDestroy, where it is stopped if it was set.
     */
    var presenter: LocationTimeoutChain? = null

    /**
     * Read from the intent. Only "start_origin_value_menu" shows the back icon, and only
     * "start_origin_value_splash" enables double-press exit. Null or any other value gets neither.
     */
    var startOrigin: String? = null
    var loadingToast: LoadingToast? = null
    /**
     * Stays false when the extra is absent. It only suppresses the hint toast for the splash
     * origin.
     */
    private var autoLocate: Boolean = false
    @JvmField
    var searchResultAdapter: SearchResultAdapter? = null

    /**
     * Starts at 0, so the first back press is always more than 2500 ms later and shows the toast.
     */
    private var lastBackPressTime: Long = 0

    /**
     * The extras are read first because the back icon's visibility and the final toast depend on
     * them.
     */
    override fun initView() {

        startOrigin = intent?.getStringExtra("start_origin_key")
        autoLocate = intent?.getBooleanExtra("args_auto_locate", false) ?: false


        //头部的热门城市列表
        hotCityAdapter =
            HotCityAdapter(
                this, listOf(
                    HotCityBean("定位", "0"),
                    HotCityBean("北京", "110100"),
                    HotCityBean("上海", "310100"),
                    HotCityBean("杭州", "330100"),
                    HotCityBean("广州", "440100"),
                    HotCityBean("深圳", "440300"),
                    HotCityBean("武汉", "420100"),
                    HotCityBean("南京", "320100")
                )
            )


        // Four columns, so the eight hot cities fill two rows.
        binding.recyclerHotCity.layoutManager = GridLayoutManager(this, 4);
        binding.recyclerHotCity.adapter = hotCityAdapter
        hotCityAdapter?.itemClickListener = HotCityClickListener(this)

        //标题的返回图标
        binding.rlBack.setOnClickListener(BackClickListener(this))

        //下方全部地区列表
        provinceAdapter = ProvinceAdapter(this, mutableListOf<String>())
        // The province grid starts empty and is filled by loadData.
        binding.recyclerProvince.layoutManager = GridLayoutManager(this, 4);
        binding.recyclerProvince.adapter = provinceAdapter


        if (startOrigin == "start_origin_value_menu") {
            binding.rlBack.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the title bar.
            binding.rlBack.visibility = View.INVISIBLE
        }


        provinceAdapter?.itemClickListener = ProvinceItemClickListener(this)


        //搜索结果列表
        searchResultAdapter = SearchResultAdapter(this, mutableListOf<ChinaColorCity>())
        binding.searchResultRecyclerview.layoutManager = LinearLayoutManager(this)

        // The divider is 0.5 dp converted to pixels and truncated by toInt(). At density 3 this
        // gives 1.5, which becomes 1 px. At density 1 it gives 0.5, which becomes 0 px.
        val dividerBuilder = HorizontalDividerItemDecoration.Builder(this)
        dividerBuilder.colorResId(R.color.app_common_divider_color)
        dividerBuilder.size(app.ui.DisplayUtils.dpToPx(0.5f).toInt())
        binding.searchResultRecyclerview.addItemDecoration(HorizontalDividerItemDecoration(dividerBuilder))
        binding.searchResultRecyclerview.adapter = searchResultAdapter

        //搜索输入框监听
        binding.etChooseSearch.setOnEditorActionListener(SearchEditorActionListener(this))


        // Added alongside the editor action listener, so both typing and the keyboard action reach
        // their own handler.
        binding.etChooseSearch.addTextChangedListener(SearchTextWatcher(this))
        //清除图标监听
        binding.ivClearChooseSearch.setOnClickListener(ClearSearchClickListener(this))




        //搜索结果列表的item点击监听事件
        searchResultAdapter?.itemClickListener = ColorCityClickListener(this)


        // 关闭键盘
        binding.searchResultRecyclerview.setOnTouchListener(ProvinceKeyboardHider(this))

        // Only a splash start without auto-locate asks the user to locate or add a city by hand.
        if (!autoLocate && startOrigin == "start_origin_value_splash") {
            app.ui.AppHelpers.showToast("请定位或手动添加城市")
        }
    }

    /**
     * A null province list leaves the grid empty. Otherwise the list is copied into a mutable list
     * for the adapter.
     */
    override fun loadData() {
        ListUtils.getProvinces()?.let {
            provinceAdapter?.setItems(it.toMutableList())
        }
    }


    /**
     * Returns HTML font markup with the first occurrence of wd in blue (#4791FF) and the rest in
     * grey (#999999). For wd "州" and all "杭州市", start is 1 and end is 2, giving grey "杭", blue "州"
     * and grey "市". For wd "杭" and all "杭州", the start-0 branch gives blue "杭" and grey "州". An
     * empty all, or one that does not contain wd, is returned unchanged.
     */
    fun highlightKeyword(wd: String, all: String): String {
        var all = all
        try {
            // An empty wd is contained in any string at index 0, so the whole text comes out grey
            // behind an empty blue span.
            if (all.isNotEmpty() && all.contains(wd)) {
                val start = all.indexOf(wd)
                val end = all.indexOf(wd) + wd.length
                if (start == -1) {
                    return all
                }
                when (start) {
                    0//包含在开头的关键字
                    -> {
                        all = "<font color='#4791FF'>" + all.substring(start, end) +
                                "</font><font color='#999999'>" + all.substring(end, all.length) +
                                "</font>"
                    }
                    else//包含在中间或尾部的关键字
                    -> {
                        all = if (start > 0 && end <= all.length) {
                            "<font color='#999999'>" + all.substring(0, start) +
                                    "</font><font color='#4791FF'>" + all.substring(start, end) +
                                    "</font><font color='#999999'>" + all.substring(end, all.length) +
                                    "</font>"
                        } else {
                            return all
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // all is reassigned only after the full markup string is built, so after an exception
            // the original text is returned.
            e.printStackTrace()
        }
        return all
    }






    // 启动本页面
    class Launcher {

        /**
         * The extra keys must match the ones initView reads, or the screen falls back to the null
         * or false defaults.
         */
        fun start(context: Context, startOrigin: String, autoLocate: Boolean) {
            val intent = Intent(context, ChooseProvinceActivity::class.java)
            intent.putExtra("start_origin_key", startOrigin)
            intent.putExtra("args_auto_locate", autoLocate)
            context.startActivity(intent)
        }
    }


    /**
     * From the splash origin, back presses never just close this screen. A press more than 2500 ms
     * after the last recorded one shows the toast and restarts the window, while a press inside it
     * finishes every activity. For example, presses at t and t+2000 exit, but a press at t+3000
     * shows the toast again.
     */
    override fun onBackPressed() {
        if (startOrigin == "start_origin_value_splash") {
            try {
                //点击返回按钮，两次退出程序
                if (System.currentTimeMillis() - lastBackPressTime > 2500) {
                    app.ui.AppHelpers.showToast("再按一次退出程序")
                    lastBackPressTime = System.currentTimeMillis()
                } else {
                    ActivityStackManager.finishAll()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            super.onBackPressed()
        }
    }


    /**
     * Gives the base class the placeholder view to use for the status bar area.
     */
    override fun getStatusBarTarget(): View? = binding.statusView

    /**
     * Disposing cancels queries still in flight, so no result reaches the views after the screen
     * is torn down.
     */
    override fun onPreDestroy() {
        presenter?.stop()
        queryDisposables.dispose()
    }

    /**
     * Inflates with no parent, then checks every required view in a fixed order. Before each
     * lookup, id is set to that view's ID, so if a lookup fails the exception names the first
     * missing view. Some views are only checked for presence and are not passed to the binding.
     * The root is cast to LinearLayout.
     */
    override fun inflateBinding(inflater: LayoutInflater): ActivityChooseProvinceBinding {
        val view = inflater.inflate(R.layout.activity_choose_province, null, false)
        // 逐个查找布局中的必需控件，缺失时抛出异常
        var id = R.id.et_choose_search
        val etChooseSearch = ViewBindings.findChildViewById<EditText>(view, R.id.et_choose_search)
        if (etChooseSearch != null) {
            id = R.id.iv_choose_search
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_choose_search) != null) {
                id = R.id.iv_clear_choose_search
                val ivClearChooseSearch = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_clear_choose_search)
                if (ivClearChooseSearch != null) {
                    id = R.id.llProvince
                    if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.llProvince) != null) {
                        id = R.id.llSearchNoResult
                        val llSearchNoResult = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llSearchNoResult)
                        if (llSearchNoResult != null) {
                            id = R.id.recyclerHotCity
                            val recyclerHotCity = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerHotCity)
                            if (recyclerHotCity != null) {
                                id = R.id.recyclerProvince
                                val recyclerProvince = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerProvince)
                                if (recyclerProvince != null) {
                                    id = R.id.rlBack
                                    val rlBack = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rlBack)
                                    if (rlBack != null) {
                                        id = R.id.rlTitle
                                        if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rlTitle) != null) {
                                            id = R.id.scrollView_choose_city
                                            val scrollViewChooseCity =
                                                ViewBindings.findChildViewById<NestedScrollView>(view, R.id.scrollView_choose_city)
                                            if (scrollViewChooseCity != null) {
                                                id = R.id.search_result_recyclerview
                                                val searchResultRecyclerview =
                                                    ViewBindings.findChildViewById<RecyclerView>(view, R.id.search_result_recyclerview)
                                                if (searchResultRecyclerview != null) {
                                                    id = R.id.statusView
                                                    val statusView = ViewBindings.findChildViewById<View>(view, R.id.statusView)
                                                    if (statusView != null) {
                                                        id = R.id.tvHotCity
                                                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tvHotCity) != null) {
                                                            id = R.id.tv_search_no_result
                                                            if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_search_no_result) != null) {
                                                                id = R.id.tvSelectProvince
                                                                if (ViewBindings.findChildViewById<TextView>(view, R.id.tvSelectProvince) != null) {
                                                                    id = R.id.tvTitle
                                                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle) != null) {
                                                                        return ActivityChooseProvinceBinding(
                                                                            view as LinearLayout,
                                                                            etChooseSearch, ivClearChooseSearch, llSearchNoResult,
                                                                            recyclerHotCity, recyclerProvince, rlBack,
                                                                            scrollViewChooseCity, searchResultRecyclerview, statusView
                                                                        )
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName gives the full
        // "package:type/name" form.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Created along with the activity object, before any lifecycle callback runs, with this
     * activity passed in.
     */
    internal val viewBindingHelper = PermissionRequester(this)
}
