/*
 * Lets the user pick a city either from a fixed grid of hot cities or by drilling down from a
 * province grid. initView builds both adapters and their click handlers, and loadData then fills
 * the province adapter from CityData. Province taps open ChooseCityActivity or
 * ChooseLeaderActivity and pass sourceFrom along. Hot-city taps either hand the chosen city to
 * EventBus and open HomePageActivity, or, for the first entry, request location. Location then
 * runs through startLocation and LocationResultListener and ends on the same home screen.
 * sourceFrom comes from the launch intent and decides whether the back button shows and how home
 * is opened.
 */
package dranerel.weather.ui.activity

import android.content.Context
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import dranerel.weather.R
import dranerel.weather.base.BaseRVAdapter
import dranerel.weather.base.BaseSupportActivity
import dranerel.weather.bean.HotCityBean
import dranerel.weather.bean.LocalWeatherCity
import dranerel.weather.data.CityData
import dranerel.weather.event.CityChangedEvent2
import dranerel.weather.event.LocationEvent
import dranerel.weather.home.HomePageActivity
import dranerel.weather.listener.MultiClickListener
import dranerel.weather.manager.ActivityHelper
import dranerel.weather.permission.PermissionHelper
import dranerel.weather.ui.adapter.HotCityAdapter
import dranerel.weather.ui.adapter.ProvinceAdapter
import dranerel.weather.utils.LocationHelper
import dranerel.weather.utils.ToastUtils
import dranerel.weather.widget.LoadingDialog
import kotlinx.android.synthetic.main.activity_choose_province.*
import org.greenrobot.eventbus.EventBus

class ChooseProvinceActivity : BaseSupportActivity(), PermissionHelper.LocationView {
    companion object Launcher {
        /**
         * A null context makes this a no-op. sourceFrom may be null and is stored under
         * "source_from", the key initView reads back.
         */
        fun start(context: Context?, sourceFrom: String?) {
            if (context != null) {
                val intent = Intent(context, ChooseProvinceActivity::class.java)
                intent.putExtra("source_from", sourceFrom)
                context.startActivity(intent)
            }
        }
    }

    private val TAG = "ChooseProvinceActivity"

    private var hotCityAdapter: HotCityAdapter? = null
    private var provinceAdapter: ProvinceAdapter? = null

    /**
     * Set only in initView, so nothing may read it before that runs.
     */
    private lateinit var hotCities: List<HotCityBean>
    private var locationHelper: LocationHelper? = null
    /**
     * Null when the intent lacks the extra, which then matches neither "from_menu" nor
     * "from_splash" in the checks below.
     */
    private var sourceFrom: String? = null

    override fun getLayoutId(): Int = R.layout.activity_choose_province

    override fun initView() {
        ImmersionBar.with(this).b(findViewById<View>(R.id.statusView)).a()
        sourceFrom = intent?.getStringExtra("source_from")
        // The first entry's id "0" names no place; HotCityClickListener treats index 0 as the
        // location trigger, so this entry must stay first.
        hotCities = listOf(
            HotCityBean("定位", "0"),
            HotCityBean("北京", "116.407112,39.904138"),
            HotCityBean("上海", "121.473523,31.230427"),
            HotCityBean("杭州", "120.1650798,30.25258003"),
            HotCityBean("广州", "113.264432,23.129173"),
            HotCityBean("深圳", "114.058229,22.543137"),
            HotCityBean("武汉", "114.335269,30.637462"),
            HotCityBean("南京", "118.7980508,32.08534463")
        )
        hotCityAdapter = HotCityAdapter(this, hotCities)
        recyclerHotCity?.layoutManager = GridLayoutManager(this, 4)
        recyclerHotCity?.adapter = hotCityAdapter
        hotCityAdapter?.setOnItemClickListener(HotCityClickListener(this))
        rlBack?.setOnClickListener(BackClickListener(this))
        // Starts empty until loadData assigns the real list, so a tap before then fails the bounds
        // check and does nothing.
        provinceAdapter = ProvinceAdapter(this, ArrayList())
        recyclerProvince?.layoutManager = GridLayoutManager(this, 4)
        recyclerProvince?.adapter = provinceAdapter
        // Only a launch from the menu shows back; INVISIBLE rather than GONE keeps the button's
        // space in the layout.
        if (sourceFrom == "from_menu") {
            rlBack?.visibility = View.VISIBLE
        } else {
            rlBack?.visibility = View.INVISIBLE
        }
        provinceAdapter?.setOnItemClickListener(object : BaseRVAdapter.OnItemClickListener {
            override fun onItemClick(view: View, i: Int) {
                val adapter = provinceAdapter ?: return
                adapter.provinces?.let {
                    // Guards against stale or negative positions such as -1, which would otherwise
                    // throw on the list access.
                    if (it.size > i && i >= 0) {
                        val currentCityName = adapter.provinces!![i]
                        if (!currentCityName.isNullOrEmpty()) {
                            // provinces without sub-cities go straight to the city list
                            if (CityData.isMunicipality(currentCityName)) {
                                // The same name is passed twice because a municipality serves as
                                // both the province and the city for the next screen.
                                ChooseCityActivity.start(
                                    this@ChooseProvinceActivity,
                                    currentCityName,
                                    currentCityName,
                                    sourceFrom
                                )
                            } else {
                                val intent = Intent(this@ChooseProvinceActivity, ChooseLeaderActivity::class.java)
                                intent.putExtra("PROVINCE", currentCityName)
                                intent.putExtra("source_from", sourceFrom)
                                startActivity(intent)
                            }
                        }
                    }
                }
            }
        })
    }

    override fun loadData() {
        val provinces = CityData.getProvinces()
        provinceAdapter?.provinces = provinces
    }

    private class HotCityClickListener(private val activity: ChooseProvinceActivity) :
        BaseRVAdapter.OnItemClickListener {
        override fun onItemClick(view: View, i: Int) {
            // Reads the list held by the adapter rather than the activity's hotCities field.
            val hotCities = activity.hotCityAdapter?.hotCities
            if (hotCities != null && hotCities.isNotEmpty()) {
                if (hotCities.size > i && i >= 0) {
                    // the first entry locates the current position
                    if (i == 0) {
                        // The activity is passed both as the context and as its own LocationView,
                        // whose startLocation and showManualAddCityTip overrides follow.
                        PermissionHelper.requestLocation(activity, activity)
                    } else {
                        // Only cityId and cityName are copied into a fresh LocalWeatherCity; other
                        // fields keep their defaults.
                        val localCity = LocalWeatherCity()
                        localCity.cityId = hotCities[i].cityId
                        localCity.cityName = hotCities[i].cityName
                        EventBus.getDefault().e(
                            CityChangedEvent2(localCity)
                        )
                        // A splash launch starts home with "from_splash" and then leaves this
                        // screen through handleBack; any other source uses launchActivity.
                        if (activity.sourceFrom == "from_splash") {
                            HomePageActivity.start(activity, "from_splash")
                            activity.handleBack()
                        } else {
                            activity.launchActivity(HomePageActivity::class.java)
                        }
                    }
                }
            }
        }
    }

    private class BackClickListener(private val activity: ChooseProvinceActivity) :
        MultiClickListener() {
        override fun onMultiClick(view: View) {
            activity.handleBack()
        }
    }

    override fun showManualAddCityTip() {
        ToastUtils.show("请手动添加城市")
    }

    override fun handleBackPressed() {
        // Coming from splash, back pops this screen instead of taking the base class path.
        if (sourceFrom == "from_splash") {
            popCurrent()
        } else {
            super.handleBackPressed()
        }
    }

    override fun startLocation() {
        val message = getString(R.string.location_city)
        // Any earlier dialog is dismissed and any earlier helper stopped first, so repeated
        // location requests neither stack dialogs nor run two helpers at once.
        loadingDialog?.dismiss()
        loadingDialog = null
        loadingDialog = LoadingDialog(this)
        loadingDialog!!.setLoadingText(message).setCanceledOutside(true)
        loadingDialog!!.show()
        locationHelper?.stop()
        locationHelper = LocationHelper(this, LocationResultListener(this))
        locationHelper?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a helper still running when the activity is destroyed; it stays null if location
        // was never requested.
        locationHelper?.stop()
    }

    private class LocationResultListener(private var activity: ChooseProvinceActivity) :
        LocationHelper.LocationCallback {
        override fun onLocationFound(city: LocalWeatherCity?) {
            // A null city is ignored entirely, so the loading dialog is not dismissed on that
            // path.
            city?.let {
                activity.dismissLoading()
                EventBus.getDefault().e(LocationEvent(city))
                // From splash, home is started with "from_splash" and every other activity is
                // finished when helper is non-null; otherwise launchActivity opens home.
                if (activity.sourceFrom == "from_splash") {
                    HomePageActivity.start(activity, "from_splash")
                    if (!(activity?.helper == null)) {
                        ActivityHelper.finishAllExcept(HomePageActivity::class.java)
                    }
                } else {
                    activity.launchActivity(HomePageActivity::class.java)
                }
            }
        }

        /**
         * Failure only closes the loading dialog and shows a toast, which leaves the user on the
         * chooser to try again or pick manually.
         */
        override fun onLocationFailed() {
            activity.dismissLoading()
            ToastUtils.show("定位失败，请稍后再试")
        }
    }
}
