/*
 * Hosts the main screen: a bottom tab bar that switches between tab fragments in one content
 * container, plus a side drawer that holds the menu fragment. Launcher.start packs an origin and
 * an alert into the intent extras. handleStartIntent reads them on first load (through loadData)
 * and again in onNewIntent, and in every case routes to the home tab. loadData then runs a
 * once-a-day notification-permission prompt, but only for launches that carry an origin. A back
 * press is handled in this order: close the drawer, return to the home tab, offer an optional exit
 * ad dialog, then require a second press to exit. showTab reads mTabManager, so initView or
 * onNewIntent must assign it before any tab switch.
 */
package com.zalnevan.weather.home

import app.activity.ActivityStackManager
import ad.config.AdConfigManager
import core.ListUtils
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import app.callbacks.DispatchRunnable
import app.util.CityUtils
import cityevent.CityChangedObserver
import app.base.AppServices
import app.ui.AppHelpers
import app.ui.DisplayUtils
import com.zalnevan.statistic.init.StatisticInitTask
import com.zalnevan.weather.databinding.ActivityHomePageBinding
import com.zalnevan.weather.event.EventCityChanged
import com.zalnevan.weather.event.EventNotificationClick
import com.zalnevan.weather.home.module.main.HomeFragment
import com.zalnevan.weather.home.module.menu.MenuFragment
import com.zalnevan.weather.home.widget.HomeExitDialog
import com.zalnevan.weather.module.notification.widget.NotificationTipDialog
import com.zalnevan.weather.module.weather.objects.weather.PreAlert
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.AppUtils as ActivityUtils
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.common.utils.ChartUtils
import app.log.AppUtils
import app.eventbus.RxBus
import homecontrol.ExitDialogDismissListener
import homecontrol.InteractionAdRunnable
import app.home.events.PinWidgetPrompt
import app.home.events.RouteListener
import app.home.events.ThrottledClickAction
import app.home.tab.BottomTabInitializer
import dranerel.weather.R
import app.log2.AppLogger
import app.notification.NotificationPermissionGuide
import app.notification.NotificationSettingsTipListener
import notifyevent.NotificationClickObserver
import permission.ForegroundHelper
import lifecycle.ForegroundObserver
import app.prefs.AppPreferences
import app.update.AppUpdateChecker

class HomePageActivity : KiiBaseActivity<ViewBinding>(),
    BottomTabInitializer.TabSelectListener,
    RouteListener {

    /**
     * Assigned in initView and replaced in onNewIntent. If showTab runs before either has assigned
     * it, the read throws UninitializedPropertyAccessException.
     */
    private lateinit var mTabManager: BottomTabInitializer

    /**
     * Created once in initView and placed in the drawer's menu container. The drawer listener
     * refreshes it when the drawer opens and notifies it when the drawer closes.
     */
    private var menuFragment: MenuFragment? = null

    /**
     * showTab builds this with HomeFragment() directly, not through tabFragment. onActivityResult
     * and onMenuItemSelected forward to it only after it exists.
     */
    private var homeFragment: HomeFragment? = null
    // The other tabs' screens are made by class name (tabFragment), so each builds on its own.
    private var airQualityFragment: HomeBaseFragment<*>? = null
    private var fortyFragment: HomeBaseFragment<*>? = null
    private var newsFragment: HomeBaseFragment<*>? = null

    /**
     * The tab fragment now shown. showTab sets it after building a switch. onBackPressed compares
     * it with homeFragment to choose between going home and starting the exit flow.
     */
    private var currentFragment: HomeBaseFragment<*>? = null

    /**
     * Overwritten on every handleStartIntent call, and null when the extra is absent.
     */
    private var startOrigin: String? = null
    private var preAlert: PreAlert? = null

    /**
     * Time of the last back press that showed the exit toast. Because it starts at 0, the first
     * press always shows the toast.
     */
    private var lastBackPressTime: Long = 0
    /**
     * openSideMenu clears this so that an open made in code skips the drawer-open statistic.
     * onDrawerOpened sets it back to true, so only later opens by the user log the event.
     */
    private var menuStatEnabled: Boolean = true
    /**
     * Set from outside this class. onResume consumes it once, resetting it before it calls
     * tryShowInteractionAd(false).
     */
    var pendingAdCheck: Boolean = false

    /**
     * Holds the exit ad dialog while it is shown. While it is non-null, onBackPressed returns
     * without doing anything.
     */
    @Volatile
    var exitDialog: HomeExitDialog? = null

    internal var presenter: AppUpdateChecker = AppUpdateChecker(this).also { it.manualCheck = false }

    private val foregroundHelper: ForegroundHelper = ForegroundHelper(this)
    private val permissionHelper: NotificationPermissionGuide = NotificationPermissionGuide()

    companion object Launcher {

        // A null context does nothing. Each extra is put only when non-null, so handleStartIntent
        // reads null for any missing one. For example, start(ctx, null, null) ends in the plain
        // home-tab path.
        fun start(context: Context?, startOrigin: String?, preAlert: PreAlert?) {
            if (context == null) {
                return
            }
            val intent = Intent(context, HomePageActivity::class.java)
            val extra = Bundle()
            if (startOrigin != null) {
                extra.putString("start_origin_key", startOrigin)
            }
            if (preAlert != null) {
                extra.putSerializable("start_prealert_key", preAlert)
            }
            intent.putExtras(extra)
            ActivityUtils.startActivitySafely(context, intent)
        }

        fun startWithOrigin(context: Context?, origin: String?) {
            start(context, origin, null)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return ActivityHomePageBinding.inflate(inflater)
    }

    /**
     * The body is empty and super is not called, so nothing from this activity or its fragment
     * manager is written to outState.
     */
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun initData() {
        // Subscribes this activity to city-change and notification-click events on RxBus, each
        // with its own observer built around this activity.
        RxBus.register(this, EventCityChanged::class.java, CityChangedObserver(this, 0))
        RxBus.register(this, EventNotificationClick::class.java, NotificationClickObserver(this, 1))
    }

    override fun initView() {

        mTabManager = BottomTabInitializer((binding as ActivityHomePageBinding).homePageTabContainer).also {
            it.listener = this
        }
        CityUtils.reloadCities()
        try {
            (binding as ActivityHomePageBinding).drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
                override fun onDrawerSlide(view: View, slideOffset: Float) {
                }

                override fun onDrawerOpened(view: View) {
                    // Example: openSideMenu sets the flag to false, so this open logs nothing and
                    // the flag is reset to true. A later swipe-open then logs the event.
                    if (menuStatEnabled) {
                        val value = ""
                        try {
                            ListUtils.onEvent("cbl_yhdk", value)
                        } catch (e: Throwable) {
                            AppLogger.e("Utils.runSafety", e)
                        }
                    }
                    menuStatEnabled = true
                    changeStatusBarDarkMode(true)
                    menuFragment?.refreshAllMenuViews()
                }

                override fun onDrawerClosed(view: View) {
                    changeStatusBarDarkMode(false)
                    menuFragment?.notifyMenuDrawerClosed()
                }

                override fun onDrawerStateChanged(newState: Int) {
                }
            })
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        val screenWidth = DisplayUtils.screenWidth()
        val menuContainer = (binding as ActivityHomePageBinding).homePageMenuContainer
        // Making the menu container as wide as the screen means the open drawer covers the full
        // width.
        menuContainer.layoutParams = menuContainer.layoutParams.also {
            it?.width = screenWidth
        }
        // Only the first initView creates the menu. Committing with state loss allowed lets it go
        // through even after state is saved. On failure the error is logged, but the field still
        // keeps the fragment even though it is not attached.
        if (menuFragment == null) {
            menuFragment = MenuFragment().also { fragment ->
                try {
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.replace(R.id.home_page_menu_container, fragment)
                    transaction.commitAllowingStateLoss()
                } catch (e: Throwable) {
                    AppLogger.e("Utils.runSafety", e)
                }
            }
        }
        menuFragment?.setHomeFragController(this)
        DisplayUtils.realScreenHeight(this)
    }

    override fun loadData() {
        var handled = handleStartIntent(intent)
        // handleStartIntent returns true only when the intent has no origin, so after this
        // negation the prompt below runs only for launches with an origin. For example, the splash
        // origin makes handleStartIntent return false, which leaves handled true.
        handled = !handled
        // Posted with a 100 delay on every load, whatever the intent holds.
        postOnMain(StatisticInitTask.operatorTask, 100L)
        if (handled) {
            val permissionHelper = this.permissionHelper
            // PinWidgetPrompt becomes the callback whose onTip ends the notification step. It is
            // called directly here, or later from onActivityResult.
            permissionHelper.callback = PinWidgetPrompt(this)
            try {
                // If the check throws, notifications are treated as disabled and the daily dialog
                // may show.
                val notificationsEnabled = try {
                    val notificationManagerCompat: NotificationManagerCompat = 
                        NotificationManagerCompat.from(this)
                    notificationManagerCompat.areNotificationsEnabled()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    false
                }
                if (!notificationsEnabled) {
                    val notificationDialogShowTime = AppPreferences.getLong(
                        "sp_notification_tip_dialog_show_key", 0L)
                    // Shows the dialog at most once per day, as judged by AppUtils.isSameDay. The
                    // stored time defaults to 0, so the first run shows it.
                    if (!AppUtils.isSameDay(notificationDialogShowTime, System.currentTimeMillis())) {
                        val dialog = NotificationTipDialog()
                        dialog.setCancelOutside(false)
                        dialog.setOnNotificationDialogListener(
                            NotificationSettingsTipListener(permissionHelper, this))
                        dialog.show(supportFragmentManager, "notification_tip_dialog")
                        AppPreferences.putLong("sp_notification_tip_dialog_show_key", 
                            System.currentTimeMillis())
                        // Returning here skips onTip below; the dialog listener holds
                        // permissionHelper and carries the flow on from there.
                        return
                    }
                }
                permissionHelper.callback?.onTip()
            } catch (e: java.lang.Exception) {
                // Any exception in the prompt path still calls onTip, so the callback step is not
                // skipped.
                permissionHelper.callback?.onTip()
            }
        }
    }

    /**
     * Every path shows the home tab. The result is false when an origin extra exists and true
     * otherwise. Only the no-origin path posts DispatchRunnable with the intent.
     */
    fun handleStartIntent(intent: Intent?): Boolean {
        val extras = intent?.extras
        startOrigin = extras?.getString("start_origin_key")
        preAlert = extras?.getSerializable("start_prealert_key") as PreAlert?

        val origin = startOrigin
        if (origin != null) {
            // The splash, notification, menu and widget origins forward only the origin. The alert
            // and weather notification origins also forward preAlert when it is present.
            when (origin) {
                "start_origin_value_splash",
                "start_origin_value_notification",
                "start_origin_value_menu",
                "start_origin_value_widget" -> {
                    val args = Bundle().also { bundle ->
                        bundle.putString("start_origin_key", startOrigin)
                    }
                    showTab("tab_home", args)
                    return false
                }
                "start_origin_value_alert_notification",
                "start_origin_value_weather_notification" -> {
                    val args = Bundle().also { bundle ->
                        bundle.putString("start_origin_key", startOrigin)
                        preAlert?.let { 
                            bundle.putSerializable("start_prealert_key", it) 
                        }
                    }
                    showTab("tab_home", args)
                    return false
                }
            }
            // Any other non-null origin builds the same arguments as the alert branch. For
            // example, origin "x" together with a preAlert forwards both.
            val args = Bundle().also { bundle ->
                bundle.putString("start_origin_key", startOrigin)
                preAlert?.let { 
                    bundle.putSerializable("start_prealert_key", it) 
                }
            }
            showTab("tab_home", args)
            return false
        }
        showTab("tab_home")
        postOnMain(DispatchRunnable(intent, 5))
        return true
    }

    /**
     * Returns true only when an ad task was posted. The checks run in order: network, master
     * switch, the cold-start and cooldown rule, then the slot switch.
     */
    fun tryShowInteractionAd(isColdStart: Boolean): Boolean {
        if (!NetworkUtils.isNetworkConnected(this)) {
            return false
        }
        val isAdEnabled = AppPreferences.getBoolean("enable_advertise_interaction_new_key", false)
        if (!isAdEnabled) {
            return false
        }
        
        val isColdStartEnabled = AppPreferences.getBoolean("enable_advertise_cold_start_key", false)
        val isInCooldown = AdConfigManager.instance.isInCooldown("interaction_new")
        
        // With cold start disabled, only the cooldown check decides. With it enabled, a cold start
        // alone is enough, for example isColdStart=true and isInCooldown=false still passes.
        // Either way, AppServices.switches.isAdSlotOn must also agree.
        if ((!isColdStartEnabled && isInCooldown) || 
            (isColdStartEnabled && (isColdStart || isInCooldown))) {
            if (AppServices.switches.isAdSlotOn("interaction_new")) {
                // The stored value, default 1000, is passed unchanged as postOnMain's delay.
                val delaySeconds = AppPreferences.getInt("sp_page_baping_ad_delay_seconds", 1000)
                val task = InteractionAdRunnable(this, 0)
                postOnMain(task, delaySeconds.toLong())
                return true
            }
        }
        return false
    }

    override fun openSideMenu() {
        // Cleared before opening so that onDrawerOpened skips the statistic for this open.
        menuStatEnabled = false
        (binding as ActivityHomePageBinding).drawerLayout.openDrawer(Gravity.START)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request codes 1021 and 1022 resume the notification step by calling onTip. Every result
        // is also forwarded to homeFragment once it exists.
        if (requestCode == 1021 || requestCode == 1022) {
            permissionHelper.callback?.onTip()
        }
        homeFragment?.onFragmentActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // An open drawer takes the press first, then a non-home tab, then the exit dialog, and
        // finally the double-press check.
        if ((binding as ActivityHomePageBinding).drawerLayout.isDrawerOpen(Gravity.START)) {
            closeSideMenu()
            return
        }
        // If no tab has been shown yet, the press is ignored.
        val fragment = currentFragment ?: return
        if (fragment != homeFragment) {
            showTab("tab_home", null)
            return
        }
        if (exitDialog != null) {
            return
        }

        val enableExitDialog = AppPreferences.getBoolean("enable_advertise_exit_dialog_key", false)

        // The ad dialog is tried only when the preference is on and isInCooldown returns true. If
        // requestAdvertiseAndShow returns false, the flow falls through to the double-press check.
        if (enableExitDialog && AdConfigManager.instance.isInCooldown("exit_dialog")) {
            val dialog = HomeExitDialog()
            dialog.setPositiveClickListener(ThrottledClickAction())
            dialog.setDialogDismissListener(ExitDialogDismissListener(this))
            val shown = dialog.requestAdvertiseAndShow(this)
            if (shown) {
                exitDialog = dialog
                return
            }
        }
        // Example: a press at 10000 shows the toast and stores 10000. A press at 11500 differs by
        // 1500, which is not over 2500, so every activity tracked by ActivityStackManager is
        // finished.
        if (System.currentTimeMillis() - lastBackPressTime > 2500) {
            AppHelpers.showToast("再按一次退出程序")
            lastBackPressTime = System.currentTimeMillis()
        } else {
            ActivityStackManager.finishAll()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ForegroundObserver is registered once per process through its static instance. This
        // activity's observer is added to its listeners here and removed in onPreDestroy.
        val observer = foregroundHelper.observer
        val application = ListUtils.application
        if (ForegroundObserver.instance == null) {
            application.registerActivityLifecycleCallbacks(
                ForegroundObserver().also { ForegroundObserver.instance = it })
        }
        val foregroundObserver = ForegroundObserver.instance
            ?: throw IllegalStateException(
                "ForegroundObserver is not initialised - invoke at least once with parameterised init/get")
        if (observer != null) {
            foregroundObserver.listeners.add(observer)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return the new intent. handleStartIntent's result is ignored
        // here, so loadData's prompt does not run again.
        setIntent(intent)
        // Builds a new BottomTabInitializer on the same container and reattaches this activity as
        // its listener.
        mTabManager = BottomTabInitializer((binding as ActivityHomePageBinding).homePageTabContainer).also { 
            it.listener = this 
        }
        handleStartIntent(getIntent())
    }

    override fun onResume() {
        super.onResume()
        if (pendingAdCheck) {
            pendingAdCheck = false
            tryShowInteractionAd(false)
        }
    }

    override fun onTabSelected(tabName: String) {
        showTab(tabName, null)
    }

    override fun onTabReselected() {
    }

    override fun showTab(tabName: String, args: Bundle?) {
        // The drawer can be used only on the home tab. Every other tab locks it closed.
        if ("tab_home" == tabName) {
            (binding as ActivityHomePageBinding).drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        } else {
            (binding as ActivityHomePageBinding).drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }
        val tabManager = mTabManager
        try {
            tabManager.tabLayout.setCurrentTabType(tabName)
        } catch (e: Throwable) {
            AppLogger.e("Utils.runSafety", e)
        }
        // Tab fragments are created on first selection and cached in their fields. An unknown name
        // yields null: the lock mode and tab selection still change, but no fragment switch
        // happens.
        val targetFragment: HomeBaseFragment<*>? = when (tabName) {
            "tab_forty" -> {
                if (fortyFragment == null) {
                    fortyFragment = tabFragment("com.zalnevan.weather.home.module.forty.FortyFragment").also { fragment ->
                        fragment.setHomeFragController(this)
                    }
                }
                fortyFragment
            }
            "tab_aqi" -> {
                if (airQualityFragment == null) {
                    airQualityFragment = tabFragment("com.zalnevan.weather.home.module.aqi.AirQualityFragment").also { fragment ->
                        fragment.setHomeFragController(this)
                    }
                }
                airQualityFragment
            }
            "tab_home" -> {
                if (homeFragment == null) {
                    homeFragment = HomeFragment().also { fragment ->
                        fragment.setHomeFragController(this)
                    }
                }
                homeFragment
            }
            "tab_news" -> {
                if (newsFragment == null) {
                    newsFragment = tabFragment("com.zalnevan.weather.home.module.news.NewsFragment").also { fragment ->
                        fragment.setHomeFragController(this)
                    }
                }
                newsFragment
            }
            else -> null
        }
        // Arguments reach the target even when it is already current, so reselecting the same tab
        // still delivers them.
        targetFragment?.setChangeFragmentArgs(args)
        // Synchronizing on the activity makes overlapping switches run one at a time.
        synchronized(this) {
            try {
                val currentFrag = currentFragment
                if (targetFragment != null && targetFragment != currentFrag) {
                    // The outgoing fragment is hidden and capped at STARTED, and the incoming one
                    // is allowed to reach RESUMED, so only the visible tab is resumed.
                    supportFragmentManager.beginTransaction().also { transaction ->
                        currentFragment?.let { fragment ->
                            if (fragment.isAdded) {
                                transaction.hide(fragment)
                                transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED)
                            }
                        }
                        // Flushes earlier commits so that isAdded below reflects a fragment whose
                        // add is still pending from a previous switch.
                        supportFragmentManager.executePendingTransactions()
                        if (targetFragment.isAdded) {
                            transaction.show(targetFragment)
                            transaction.setMaxLifecycle(targetFragment, Lifecycle.State.RESUMED)
                        } else {
                            transaction.add(R.id.home_page_content_container, targetFragment, 
                                targetFragment.javaClass.simpleName)
                            transaction.setMaxLifecycle(targetFragment, Lifecycle.State.RESUMED)
                        }
                        // onBackPressed never calls super, so the back key in this class never
                        // pops these entries.
                        transaction.addToBackStack(null)
                        transaction.commitAllowingStateLoss()
                        // Updated only after the transaction is committed. If anything before that
                        // throws, the previous fragment stays current.
                        currentFragment = targetFragment
                    }
                }
            } catch (e: Throwable) {
                AppLogger.e("Utils.runSafety", e)
            }
        }
    }

    override fun onPreDestroy() {
        // Drops all fragment references, removes one preference key with a synchronous commit
        // while runCatching ignores failures, and detaches the foreground listener added in
        // onCreate.
        homeFragment = null
        currentFragment = null
        menuFragment = null
        airQualityFragment = null
        fortyFragment = null
        newsFragment = null
        val store = AppPreferences.getInstance().store
        runCatching {
            val editor = store.preferences.edit()
            editor.remove("new_or_upgrade_set_time_key")
            editor.commit()
        }.getOrNull()
        val observer = foregroundHelper.observer
        if (observer != null) {
            val application = ListUtils.application
            if (ForegroundObserver.instance == null) {
                application.registerActivityLifecycleCallbacks(
                    ForegroundObserver().also { ForegroundObserver.instance = it })
            }
            ForegroundObserver.instance?.listeners?.remove(observer)
        }
    }

    override fun isSideMenuOpen(): Boolean {
        return (binding as ActivityHomePageBinding).drawerLayout.isDrawerOpen(Gravity.START)
    }

    override fun closeSideMenu() {
        (binding as ActivityHomePageBinding).drawerLayout.closeDrawers()
    }

    /**
     * Instantiates the class through the fragment factory. The cast throws if the class is not a
     * HomeBaseFragment, and showTab calls this outside its try block.
     */
    private fun tabFragment(className: String): HomeBaseFragment<*> {
        return supportFragmentManager.fragmentFactory.instantiate(classLoader, className) as HomeBaseFragment<*>
    }

    override fun onMenuItemSelected(position: Int, city: String?) {
        // Ignored until homeFragment has been created by showTab.
        homeFragment?.refreshByMenuSelect(position, city)
    }
}
