/*
 * Runs deferred UI and app actions from one Runnable type, where caseId picks both the action and
 * the type target is cast to. A mismatched target throws ClassCastException, and only some
 * branches catch and log their errors. Whoever creates an instance must pair each caseId with the
 * matching target type. Ids 0 and 2 through 16 have their own branches, and every other id,
 * including 1, falls through to the video-player branch.
 */
package app.callbacks

import app.activity.ActivityStackManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.DisplayUtils
import com.zalnevan.feedback.widget.FeedbackEditView
import com.zalnevan.uc.revoke.JBUserCenterRevokeDialog
import com.zalnevan.weather.common.widget.CustomScrollView
import com.zalnevan.weather.entry.SplashActivity
import com.zalnevan.weather.event.EventNotificationClick
import com.zalnevan.weather.home.HomePageActivity
import com.zalnevan.weather.home.module.aqi.AirQualityFragment
import com.zalnevan.weather.home.module.fifteen.FifteenDailyFragment
import com.zalnevan.weather.home.module.forty.FortyFragment
import com.zalnevan.weather.home.module.main.HomeFragment
import com.zalnevan.weather.home.module.main.advertise.AdHomeLowerLeftView
import com.zalnevan.weather.home.module.main.card.impl.FifteenDayViewCard
import com.zalnevan.weather.home.module.main.location.TelleDexActivity
import com.zalnevan.weather.home.module.main.widget.WeatherTitleView
import com.zalnevan.weather.home.module.menu.MenuFragment
import com.zalnevan.weather.home.module.news.ChannelNewsFragment
import com.mob.pushsdk.MobPushNotifyMessage
import com.dordenia.common.utils.AppUtils
import core.ListUtils
import app.eventbus.RxBus
import app.log2.AppLogger
import permission.PermissionRequester
import push.PushHandler
import splash.SplashCallback
import app.video.CloudVideoPlayer

// Runs one of several posted actions on the target, selected by caseId.
class DispatchRunnable(val target: Any?, val caseId: Int) : Runnable {

    override fun run() {
        when (caseId) {
            15 -> {
                ChannelNewsFragment.runDelayedAction(target as ChannelNewsFragment)
            }
            0 -> {
                (target as FeedbackEditView).refreshImageViews()
            }
            5 -> {
                // The cast is to a nullable Intent, so a null target is allowed and does nothing.
                val intent = target as Intent?
                if (intent != null) {
                    try {
                        val bundle = intent.extras
                        if (bundle != null) {
                            val keys = bundle.keySet()
                            if (!keys.isNullOrEmpty()) {
                                // Starts as an empty map, so when no "msg" key exists
                                // handlePushData still gets an empty map rather than null.
                                var extraMap: HashMap<String, String>? = HashMap() // 第三方平台推送data自定义数据
                                for (key in keys) {
                                    AppLogger.d("mobpush", "MobPush playload bundle------------->$key")
                                    AppLogger.d("mobpush", "MobPush playload bundle------------->${bundle[key]}")
                                    if ("msg" == key) { // mob平台自定义消息内容
                                        // A "msg" entry replaces the map with the message's
                                        // extras, which is null if the stored value is null; a
                                        // value of another type throws and is handled by the catch
                                        // below.
                                        val message = bundle.getSerializable("msg") as MobPushNotifyMessage?
                                        extraMap = message?.extrasMap
                                    }
                                }

                                // Called once after every key has been logged, with whatever map
                                // the loop left.
                                PushHandler.handlePushData(extraMap)
                            }
                        }
                    } catch (e: Exception) {
                        // Any exception while reading extras or handling the push falls back to
                        // opening home with the notification origin. If home is already running it
                        // posts an event; otherwise it starts the home page and finishes the
                        // splash activity.
                        val context: Context = ListUtils.application
                        if (AppUtils.isHomeActivityRunning(context.applicationContext)) {
                            RxBus.post(
                                EventNotificationClick(
                                    "start_origin_value_weather_notification",
                                    null
                                )
                            )
                        } else {
                            HomePageActivity.start(
                                ListUtils.application.applicationContext,
                                "start_origin_value_weather_notification",
                                null
                            )
                            ActivityStackManager.finishActivityByClass(SplashActivity::class.java)
                        }
                    }
                }
            }
            8 -> {
                FortyFragment.postRefreshAllView(target as FortyFragment)
            }
            2 -> {
                val requester = target as PermissionRequester
                val tipsDialog = requester.showTips
                if (tipsDialog != null) {
                    // The tips dialog is optional, but once it exists the requester's activity
                    // must be non-null, since !! throws otherwise.
                    tipsDialog.show(requester.activity!!.supportFragmentManager, "perm_tips")
                }
            }
            11 -> {
                (target as FifteenDayViewCard).resumeTextChainAd()
            }
            14 -> {
                MenuFragment.applyRecyclerMaxHeight(target as MenuFragment)
            }
            4 -> {
                CustomScrollView.notifyScrollListenerLater(target as CustomScrollView?)
            }
            13 -> {
                val view = target as WeatherTitleView
                view.binding.refreshLayout.visibility = View.GONE
            }
            16 -> {
                val callback = target as SplashCallback
                try {
                    // Errors from the splash callback are logged instead of escaping run.
                    callback.onSplashAdComplete()
                } catch (e: Throwable) {
                    AppLogger.e("Utils.runSafety", e)
                }
            }
            10 -> {
                val adView = target as AdHomeLowerLeftView
                try {
                    // Slides the view left by its own measured width over 300 ms; before the view
                    // is measured the width is 0 and the view does not move.
                    adView.animate().translationX(-adView.measuredWidth.toFloat()).setDuration(300L).start()
                } catch (e: Throwable) {
                    AppLogger.e("Utils.runSafety", e)
                }
            }
            7 -> {
                FifteenDailyFragment.runInitAdVisibility(target as FifteenDailyFragment)
            }
            6 -> {
                AirQualityFragment.postRefreshAllView(target as AirQualityFragment)
            }
            12 -> {
                val activity = target as TelleDexActivity
                try {
                    // A fixed 48dp bar height, separate from the system navigation bar height used
                    // in the branch below.
                    val navigationBarHeight = DisplayUtils.dpToPx(48.0f).toInt()

                    val stateHeight: Int
                    val bottomBarHeight: Int
                    // Both branches set bottomBarHeight the same way. Only stateHeight differs: it
                    // is reduced by DisplayUtils.navigationBarHeight() when DisplayUtils.hasNavigationBar(activity) holds.
                    if (DisplayUtils.hasNavigationBar(activity)) {
                        stateHeight = DisplayUtils.realScreenHeight(activity) - DisplayUtils.navigationBarHeight()
                        bottomBarHeight = DisplayUtils.statusBarHeight()
                    } else {
                        stateHeight  = DisplayUtils.realScreenHeight(activity)
                        bottomBarHeight  = DisplayUtils.statusBarHeight()
                    }

                    // Space left for the list after the status bar and the fixed 48dp bar are
                    // taken from the usable screen height.
                    val listViewHeight = stateHeight - bottomBarHeight - navigationBarHeight
                    val extHeight = DisplayUtils.dpToPx(30.0f)
                    // The map view's parent must be a ConstraintLayout; otherwise this cast throws
                    // and the error is only logged.
                    val params = activity.binding.actLocModMapView.layoutParams as ConstraintLayout.LayoutParams
                    // Example: screen 2400 px, system navigation bar 120, status bar 80, density 3
                    // (48dp = 144, 30dp = 90), collapsedHeight 600. Then stateHeight is 2280,
                    // listViewHeight is 2280 - 80 - 144 = 2056, and the map height is 2056 - 600 +
                    // 90 = 1546.
                    params.height = (listViewHeight - activity.collapsedHeight + extHeight).toInt()
                    activity.binding.actLocModMapView.layoutParams = params
                } catch (e: Throwable) {
                    AppLogger.e("Utils.runSafety", e)
                }
            }
            3 -> {
                JBUserCenterRevokeDialog.showKeyboard(target as JBUserCenterRevokeDialog)
            }
            9 -> {
                HomeFragment.clearSourceFrom(target as HomeFragment)
            }
            else -> {
                // Reached by caseId 1 and any unlisted value; it resets the player's seek bar to 0
                // when there is one.
                val player = target as CloudVideoPlayer
                val seekBar: ProgressBar? = player.seekBar
                if (seekBar != null) {
                    seekBar.progress = 0
                }
            }
        }
    }
}
