/*
 * Runs the home screen: a side drawer holding a menu fragment, a tab bar, and a content area that
 * shows one of three tab fragments. initView registers on the event bus, wires the tab manager,
 * loads the current city, sizes the drawer, adds the menu fragment, then shows the main tab with
 * the launch source. showTab creates each tab fragment on first use and reuses it after that. It
 * swaps tabs by hiding the current fragment and adding or showing the target, and records the
 * result in currentFragment. The back and menu keys act through the drawer and currentFragment,
 * city and location events close the drawer, and onDestroy unregisters from the bus.
 */
package dranerel.weather.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import dranerel.weather.R
import dranerel.weather.analytics.Analytics
import dranerel.weather.base.BaseSupportActivity
import dranerel.weather.event.CityChangedEvent2
import dranerel.weather.event.LocationEvent
import dranerel.weather.home.city.CurrentCityHolder
import dranerel.weather.home.tab.CommonTabLayout
import dranerel.weather.home.tab.HomeTab
import dranerel.weather.home.tab.TabManager
import dranerel.weather.util.DensityUtils
import dranerel.weather.util.ToastUtils
import dranerel.weather.ui.fragment.AirQualityFragment
import dranerel.weather.ui.fragment.FifteenFragment
import dranerel.weather.ui.fragment.HomeFragment
import dranerel.weather.ui.fragment.MenuFragment
import dranerel.weather.widget.CustomViewPager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomePageActivity : BaseSupportActivity(), DrawerController, TabManager.TabListener {

    /**
     * Assigned in initView; showTab reads its tabLayout, so showTab must not run before initView.
     */
    private lateinit var mTabManager: TabManager


    /**
     * Time of the last back press that showed the exit toast; 0 means none yet, so the first back
     * press on the main tab always shows the toast.
     */
    private var lastBackPressTime: Long = 0
    var menuFragment: MenuFragment? = null
    private var homeFragment: HomeFragment? = null
    private var fifteenFragment: FifteenFragment? = null
    private var airQualityFragment: AirQualityFragment? = null
    /**
     * Fragment now shown in the content container; null until the first successful showTab. The
     * back and menu keys compare it with homeFragment.
     */
    private var currentFragment: HomeBaseFragment? = null

    override fun getLayoutId(): Int {
       return R.layout.activity_home_page
    }

    override fun initView() {

        // Paired with the unregister in onDestroy. Both subscribers are sticky, so an event posted
        // before this point is delivered right after registering.
        EventBus.getDefault().register(this)


        val tabContainer = findViewById<CommonTabLayout>(R.id.home_page_tab_container)

        this.mTabManager = TabManager(tabContainer)
        this.mTabManager.listener = this

        CurrentCityHolder.load()

        val drawerLayout = findViewById<DrawerLayout>(R.id.home_page_drawer_layout);
        drawerLayout.addDrawerListener(object: DrawerLayout.DrawerListener{
            override fun onDrawerStateChanged(newState: Int) {

            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

            }

            // Every drawer close takes the menu out of edit mode, resets its edit label and tells
            // its adapter. This is skipped while the menu fragment is not attached and so has no
            // view.
            override fun onDrawerClosed(drawerView: View) {
                val mFragment = menuFragment
                if (mFragment != null && mFragment.isAdded) {
                    mFragment.editMode = false
                    val tvEdit = mFragment.view?.findViewById<TextView>(R.id.tvEdit)
                    tvEdit?.text = "编辑"
                    val adapter = mFragment.cityAdapter
                    adapter?.setEditMode(false)
                }

            }

            override fun onDrawerOpened(drawerView: View) {
            }
        })

        val screenWidth = DensityUtils.getScreenWidth(this)
        val container = findViewById<FrameLayout>(R.id.home_page_menu_container)
        val containerParams = container.layoutParams
        // The drawer is five sixths of the screen width. For example, 1080 px gives 5 * 1080 / 6 =
        // 900 px; multiplying first keeps integer division from dropping the width early.
        containerParams.width = (5 * screenWidth / 6)
        container.layoutParams = containerParams

        // Adds the menu fragment only when none exists yet. commitAllowingStateLoss lets the
        // commit proceed even after the state was saved, and any exception is only printed.
        if (this.menuFragment == null) {
            this.menuFragment = MenuFragment()
            val args = Bundle()
            this.menuFragment?.arguments = args
            this.menuFragment?.let {
                try {
                    val fragmentManager = supportFragmentManager
                    val transaction = fragmentManager.beginTransaction()
                    transaction.replace(R.id.home_page_menu_container, it)
                    transaction.commitAllowingStateLoss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Runs outside the null check, so an existing menu fragment also gets this activity as its
        // listener.
        this.menuFragment?.listener = this


        // Tab 类型
        val tabType = HomeTab.TAB_TYPE_MAIN


        // Extra written by start(); it reaches the main tab fragment through the bundle that
        // showTab stores in its args.
        val fromSource = intent?.getStringExtra("source_from")

        val bundle = Bundle().apply {
            putString("source_from", fromSource)
        }

        showTab(
            tabType,
            bundle
        )

        Analytics.track(this@HomePageActivity)

    }

    /**
     * Does nothing until the home fragment exists. Once it is attached and page is non-null, its
     * weather pager moves to that index.
     */
    override fun setCurrentPage(page: Int?) {
        if (homeFragment == null) return
        if (homeFragment!!.isAdded && page != null) {

            val viewPager =
                homeFragment!!.view?.findViewById<CustomViewPager>(R.id.weatherViewPager)
            viewPager?.setCurrentItem(page)

        }
    }

    /**
     * The drawer is anchored at the start edge; this check, openMenu and closeMenu all look up the
     * drawer layout on each call.
     */
    override fun isMenuOpen(): Boolean {
        return findViewById<DrawerLayout>(R.id.home_page_drawer_layout).isDrawerOpen(GravityCompat.START)
    }

    override fun openMenu() {
        findViewById<DrawerLayout>(R.id.home_page_drawer_layout).openDrawer(GravityCompat.START)
    }

    override fun closeMenu() {
        findViewById<DrawerLayout>(R.id.home_page_drawer_layout).closeDrawers()
    }

    override fun switchTab(mHomeTab: HomeTab) {
        DrawerController.TabSwitcher.switchTab(this, mHomeTab)
    }

    override fun showTab(mHomeTab: HomeTab, bundle: Bundle?) {

        // Only the main tab lets the drawer be swiped open; every other tab locks it closed.
        if (mHomeTab === HomeTab.TAB_TYPE_MAIN) {
            findViewById<DrawerLayout>(R.id.home_page_drawer_layout).setDrawerLockMode(
                DrawerLayout.LOCK_MODE_UNLOCKED
            )
        } else {
            findViewById<DrawerLayout>(R.id.home_page_drawer_layout).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }

        mTabManager.tabLayout.setCurrentTabType(mHomeTab)

        // Stays null for a tab with no branch below. The method then only updates the lock mode
        // and the tab bar.
        var baseFragment: HomeBaseFragment? = null

        when (mHomeTab) {
            HomeTab.TAB_TYPE_MAIN -> {

                if (this.homeFragment == null) {
                    this.homeFragment = HomeFragment()
                    this.homeFragment?.listener = this
                }

                baseFragment = this.homeFragment

            }
            HomeTab.TAB_TYPE_FIFT -> {

                if (this.fifteenFragment == null) {
                    this.fifteenFragment = FifteenFragment()
                    this.fifteenFragment?.listener = this
                }

                baseFragment = this.fifteenFragment

            }
            HomeTab.TAB_TYPE_AQI -> {
                if (this.airQualityFragment == null) {
                    this.airQualityFragment = AirQualityFragment()
                    this.airQualityFragment?.listener = this
                }

                baseFragment = this.airQualityFragment
            }
            else -> {
            }
        }



        // Replaced on every call, even when the target is already the fragment on screen.
        baseFragment?.args = bundle


        try {
            // Reselecting the fragment already shown returns here, before any transaction or back
            // stack entry is made.
            if (baseFragment?.let { this.currentFragment?.equals(it) } == true) return

            baseFragment?.let {
                val fragmentManager = supportFragmentManager

                val transaction = fragmentManager.beginTransaction()

                // The old fragment is hidden rather than removed, so each tab keeps its views and
                // state between switches.
                this.currentFragment?.let { fragment ->
                    if (fragment.isAdded) {
                        transaction.hide(fragment)
                    }
                }



                // The first visit adds the fragment to the container; later visits show the
                // instance hidden earlier.
                if (!it.isAdded) {
                    transaction.add(R.id.home_page_content_container, it)
                } else {
                    transaction.show(it)
                }

                transaction.addToBackStack(null)
                transaction.commit()

                // Updated only when commit did not throw.
                this.currentFragment = it
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }



    }

    override fun onTabSelected(mHomeTab: HomeTab) {

    }

    /**
     * Back key order: an open drawer is closed first. With no current fragment the press is just
     * consumed. A non-main tab returns to the main tab. On the main tab a second press within 2500
     * ms finishes the activity.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (isMenuOpen()) {
                closeMenu()
                return true
            }

            if (currentFragment == null) return true

            if (this.currentFragment != homeFragment) {
                DrawerController.TabSwitcher.switchTab(this, HomeTab.TAB_TYPE_MAIN)
            } else {

                try {
                    val current = System.currentTimeMillis()
                    // Example: lastBackPressTime is 0 and a press comes at 10000, so 10000 > 2500,
                    // the toast shows and 10000 is recorded. A press at 11000 gives 1000 and
                    // finishes; a press at 13000 instead gives 3000, so the toast shows again.
                    if (current - lastBackPressTime > 2500) {
                        ToastUtils.show("再按一次退出程序")
                        lastBackPressTime = current
                    } else {
                        finish()
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            return true
        }

        // The menu key toggles the drawer only while the home fragment is current, but the key is
        // consumed on every tab.
        if (keyCode == KeyEvent.KEYCODE_MENU) {

            if (homeFragment != null && currentFragment === homeFragment) {
                if (isMenuOpen()) {
                    closeMenu()
                } else {
                    openMenu()
                }
            }

            return true
        }

        return super.onKeyDown(keyCode, event)
    }



    /**
     * Sticky, so a city change posted before this activity registered still closes the drawer once
     * it registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun setSelectCityEvent(event: CityChangedEvent2?) {

        if (event != null) {
            findViewById<DrawerLayout>(R.id.home_page_drawer_layout)?.closeDrawers()
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun setLocationEvent(event: LocationEvent?) {
        if (event != null) {
            findViewById<DrawerLayout>(R.id.home_page_drawer_layout)?.closeDrawers()
        }
    }



    override fun onDestroy() {
        super.onDestroy()

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    companion object {

        /**
         * A null context does nothing. The "source_from" extra is read back in initView.
         */
        fun start(ctx: Context?, from: String?) {

            ctx?.let {
                val intent = Intent(ctx, HomePageActivity::class.java)
                intent.putExtra("source_from", from)
                ctx.startActivity(intent)
            }
        }

    }
}
