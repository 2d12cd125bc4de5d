/*
 * Shows the leader cities of one province in a three-column grid and hands a tapped one to
 * ChooseCityActivity. initView reads the PROVINCE and source_from extras and sets an empty
 * LeaderAdapter, and loadData fills it from CityData.getLeaders for that province. The source
 * value passes through unchanged, so the city screen can decide how to reach home.
 */
package dranerel.weather.ui.activity

import android.support.v7.widget.GridLayoutManager
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import dranerel.weather.R
import dranerel.weather.base.BaseRVAdapter
import dranerel.weather.base.BaseSupportActivity
import dranerel.weather.data.CityData
import dranerel.weather.listener.MultiClickListener
import dranerel.weather.ui.adapter.LeaderAdapter
import kotlinx.android.synthetic.main.activity_choose_leader.*

class ChooseLeaderActivity : BaseSupportActivity() {


    private var province: String? = null

    private var leaderAdapter: LeaderAdapter? = null
    private var sourceFrom: String? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_choose_leader
    }

    override fun initView() {
        ImmersionBar.a(this).b(statusView).a()
        intent?.let {
            province = it.getStringExtra("PROVINCE")
            sourceFrom = it.getStringExtra("source_from")
        }
        tvProvince?.text = province
        // The adapter starts empty, so a tap before loadData fills it finds no leader.
        leaderAdapter = LeaderAdapter(this, ArrayList<String>())
        recyclerLeaderCity?.layoutManager = GridLayoutManager(this, 3)
        recyclerLeaderCity?.adapter = leaderAdapter
        leaderAdapter?.setOnItemClickListener(object : BaseRVAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                leaderAdapter?.leaders?.let {
                    // Negative and past-the-end positions are ignored, so only a position inside
                    // the current list opens the city screen.
                    if (position < 0)
                        return
                    if (it.size > position) {
                        // province and sourceFrom are passed on as they are, even when null.
                        ChooseCityActivity.start(this@ChooseLeaderActivity, province, it[position], sourceFrom)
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
        // A null from getLeaders leaves the empty list in place. The lookup uses the province that
        // initView has already read.
        CityData.getLeaders(province)?.let {
            leaderAdapter?.leaders = it
        }
    }

    companion object
}
