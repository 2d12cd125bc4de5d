/*
 * Shows each of the two location dialogs twice, once per button, over a real activity built by
 * Robolectric, and checks that the tap reaches the listener and removes the dialog. The local tap
 * helper shows a fresh dialog under the fragment tag "location", idles the main looper, checks the
 * first child of the binding's root against the expected message, clicks the chosen button and
 * idles again. The shared calls list gathers what the listener heard, and tap clears it first, so
 * each result holds only that one tap.
 */
package com.zalnevan.weather.module.locate.widget

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dordenia.common.app.KiiBaseDialog
import com.zalnevan.weather.module.about.AboutUsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The location permission and location service dialogs over a screen of the app: each button reports to the listener and dismisses; neither starts a screen. */
@RunWith(RobolectricTestRunner::class)
class LocationDialogsTest {
    /**
     * Filled only by the anonymous listeners built in permission() and service(); tap joins it
     * with commas, so a tap heard twice would read "cancel, cancel" and fail the equality.
     */
    private val calls = mutableListOf<String>()

    @Test
    fun cancelAndConfirmReportAndDismiss() {
        val activity = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        /** Shows [dialog] as the app shows a KiiBaseDialog, checks its first text, taps [button] and returns what the listener heard. */
        fun <D : KiiBaseDialog<*>> tap(dialog: D, text: String, button: (D) -> View): String {
            calls.clear()
            dialog.show(activity.supportFragmentManager, "location")
            // show() commits the fragment through a transaction, so the dialog exists and is
            // showing only after the looper has run it.
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(dialog.dialog!!.isShowing)
            assertEquals(text, ((dialog.binding.root as ViewGroup).getChildAt(0) as TextView).text.toString())
            button(dialog).performClick()
            // Dismissing also removes the fragment through a transaction run on the looper;
            // without this idle the tag lookup below could still find it.
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(activity.supportFragmentManager.findFragmentByTag("location"))
            return calls.joinToString()
        }
        // Each call builds a new dialog with its own listener, so every tap starts from a dialog
        // that has never been shown.
        fun permission() = LocationPermissionDialog().apply { setOnLocationDialogListener(object : LocationPermissionDialog.LocationDialogListener {
            override fun onConfirm() { calls += "confirm" }
            override fun onCancel() { calls += "cancel" }
        }) }
        fun service() = LocationServiceDialog().apply { setOnLocationDialogListener(object : LocationServiceDialog.LocationDialogListener {
            override fun onConfirm() { calls += "confirm" }
            override fun onCancel() { calls += "cancel" }
        }) }
        val needPermission = "需要定位权限来获取您所在城市的天气"
        assertEquals("cancel", tap(permission(), needPermission) { it.binding.dialogLocationTvCancelView })
        assertEquals("confirm", tap(permission(), needPermission) { it.binding.dialogLocationTvConfirmView })
        val serviceOff = "定位服务未开启，无法获取当前位置"
        assertEquals("cancel", tap(service(), serviceOff) { it.binding.dialogLocationServiceTvCancelView })
        assertEquals("confirm", tap(service(), serviceOff) { it.binding.dialogLocationServiceTvConfirmView })
        // None of the four taps may start an activity: both buttons only report to the listener.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
