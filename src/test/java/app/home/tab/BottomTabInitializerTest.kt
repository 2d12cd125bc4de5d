/*
 * Checks which bottom tabs BottomTabInitializer puts into a CommonTabLayout from the JSON saved
 * under sp_bottom_tab_config_key, and what its listener hears on a tap. The preference is written
 * before the layout and initializer are built, because the tabs come from what is read at that
 * point. The types helper walks tab entities from index 0 until getTabEntity returns null, and
 * collects their types.
 */
package app.home.tab

import android.app.Application
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import app.prefs.AppPreferences
import com.zalnevan.weather.home.tab.CommonTabLayout
import core.ListUtils
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The bottom tab bar of the home screen: which tabs a saved config gives, and what a tap reports. */
@RunWith(RobolectricTestRunner::class)
class BottomTabInitializerTest {

    @Before
    fun app() {
        ListUtils.application = ApplicationProvider.getApplicationContext<Application>()
    }

    private fun types(layout: CommonTabLayout) = generateSequence(0) { it + 1 }
        .map { layout.getTabEntity(it) }.takeWhile { it != null }.map { it!!.tabType }.toList()

    @Test
    fun savedConfigKeepsKnownTabsAndATapReportsItsType() {
        AppPreferences.putString("sp_bottom_tab_config_key",
            """[{"type":"tab_home","name":"天气"},{"type":"tab_cloud","name":"云图"},{"type":"tab_aqi","name":"空气"}]""")
        val layout = CommonTabLayout(ApplicationProvider.getApplicationContext())
        var selected: String? = null
        BottomTabInitializer(layout).listener = object : BottomTabInitializer.TabSelectListener {
            override fun onTabReselected() {}
            override fun onTabSelected(tabName: String) {
                selected = tabName
            }
        }
        // tab_cloud is dropped, so only known types stay, in saved order. The second tab is
        // therefore tab_aqi, and clicking the second child of the layout's first child reports it.
        assertEquals(listOf("tab_home", "tab_aqi"), types(layout))
        (layout.getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        assertEquals("tab_aqi", selected)
    }

    @Test
    fun unreadableConfigGivesTheDefaultTabs() {
        // Text that does not parse as JSON falls back to the four default tabs.
        AppPreferences.putString("sp_bottom_tab_config_key", "not json")
        val layout = CommonTabLayout(ApplicationProvider.getApplicationContext())
        BottomTabInitializer(layout)
        assertEquals(listOf("tab_home", "tab_forty", "tab_aqi", "tab_news"), types(layout))
    }
}
