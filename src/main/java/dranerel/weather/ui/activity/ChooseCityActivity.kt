/*
 * Lists the cities under one chosen leader city in a three-column grid. A tap on a city posts it
 * as a CityChangedEvent2 and moves to the home page. start packs the province, leader and source
 * into the intent, and initView reads them back, builds an empty CityAdapter and wires the clicks.
 * loadData then queries LitePal asynchronously for matching WeatherCity rows and swaps them into
 * the adapter. It uses leader, so it only gives the intended query after initView has read the
 * extras.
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
import dranerel.weather.bean.LocalWeatherCity
import dranerel.weather.bean.WeatherCity
import dranerel.weather.event.CityChangedEvent2
import dranerel.weather.helper.ActivityHelper
import dranerel.weather.home.HomePageActivity
import dranerel.weather.listener.MultiClickListener
import dranerel.weather.ui.adapter.CityAdapter
import kotlinx.android.synthetic.main.activity_choose_city.*
import org.greenrobot.eventbus.EventBus
import org.litepal.LitePal
import org.litepal.crud.callback.FindMultiCallback

class ChooseCityActivity : BaseSupportActivity() {
    private var province: String? = null
    private var leader: String? = null
    private var cityAdapter: CityAdapter? = null

    /**
     * Holds the source_from extra. Only the value from_splash changes where a tap leads.
     */
    private var sourceFrom: String? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_choose_city
    }

    override fun initView() {
        ImmersionBar.a(this).b(statusView).a()
        intent?.let {
            province = it.getStringExtra("PROVINCE")
            leader = it.getStringExtra("LEADER")
            sourceFrom = it.getStringExtra("source_from")
        }
        tvProvince?.text = province
        tvLeader?.text = leader

        // The adapter starts empty, so a tap made before the query returns finds no cities and
        // does nothing.
        cityAdapter = CityAdapter(this, ArrayList<WeatherCity>())
        recyclerCity?.layoutManager = GridLayoutManager(this, 3)
        recyclerCity?.adapter = cityAdapter
        cityAdapter?.setOnItemClickListener(object : BaseRVAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                cityAdapter?.cities?.let {
                    // These checks reject an empty list, a negative position and a position past
                    // the end. This keeps a stale position from indexing out of range after the
                    // list is replaced.
                    if (it.isEmpty()) return
                    var size = it.size
                    if (position < 0)
                        return
                    if (size > position) {
                        val localWeatherCity = LocalWeatherCity()
                        // The id is longitude, a comma, then latitude. For example, lon 116.4 and
                        // lat 39.9 give 116.4,39.9.
                        localWeatherCity.cityId = it[position].lon + "," + it[position].lat
                        localWeatherCity.cityName = it[position].cityZhShort
                        val cityChangedEvent = CityChangedEvent2(localWeatherCity)
                        EventBus.a().e(cityChangedEvent)
                        if (sourceFrom != null && sourceFrom == "from_splash") {
                            // Coming from the splash screen: open home and drop the screens above it
                            HomePageActivity.launcher.start(this@ChooseCityActivity, "from_splash")
                            if (helper != null) {
                                ActivityHelper.clearTo(HomePageActivity::class.java)
                            }
                        } else {
                            // Any other source, including none, opens home through launchActivity
                            // without clearing other screens.
                            launchActivity(HomePageActivity::class.java)
                        }
                    }
                }

            }

        })
        rlBack?.setOnClickListener(object : MultiClickListener() {
            override fun onMultiClick(v: View?) {
                handleBack()
            }

        })
    }

    override fun loadData() {
        // LIKE with wildcards on both sides matches any leaderzh that contains the leader text. A
        // null leader turns the pattern into %null%.
        LitePal.where("leaderzh like ?", "%$leader%")
                .findAsync(WeatherCity::class.java).listen(object : FindMultiCallback<WeatherCity> {
            override fun onFinish(cities: MutableList<WeatherCity>?) {
                // A null result leaves the adapter's current list in place.
                cities?.let {
                    cityAdapter?.cities = it
                }
            }
        })

    }

    companion object {
        /**
         * Nothing starts when context is null. The extra keys must match the ones initView reads
         * back.
         */
        fun start(context: Context?, province: String?, leader: String?, SOURCE_FROM: String?) {
            context?.let {
                val intent = Intent(it, ChooseCityActivity::class.java)
                intent.putExtra("PROVINCE", province)
                intent.putExtra("LEADER", leader)
                intent.putExtra("source_from", SOURCE_FROM)
                it.startActivity(intent)
            }
        }
    }
}
