/*
 * One Robolectric test parses backgrounds from JSON with Gson, binds them into a FrameLayout
 * through SynopticBackgroundManager, and reads the manager's currentAnimation after each bind. A
 * still background with code 1 is bound twice, and the second bind must keep the same object. Then
 * an animated background with no animation address is bound, and its plain ImageView child must be
 * visible with the drawable WeatherBackground gives for code 7. After one simulated second, the
 * earlier still background must be gone.
 */
package synoptic

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import app.weather.ui.WeatherBackground
import com.google.gson.Gson
import com.zalnevan.weather.module.synopticbg.dynamic.DynamicBackground
import com.zalnevan.weather.module.synopticbg.quiescent.QuiescentBackground
import com.zalnevan.weather.module.weather.objects.weather.Background
import core.ListUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The home background follows the weather code of the city shown; an animation that can't load shows the still image. */
@RunWith(RobolectricTestRunner::class)
class SynopticBackgroundManagerTest {

    /**
     * Only type and code come from the JSON given here.
     */
    private fun background(json: String) = Gson().fromJson(json, Background::class.java)

    @Test
    fun backgroundFollowsTheCodeAndFallsBackToTheStillImage() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        ListUtils.application = app
        val container = FrameLayout(app)
        SynopticBackgroundManager.bind(container, background("""{"type":0,"code":"1"}"""), false)
        val still = SynopticBackgroundManager.currentAnimation
        assertTrue(still is QuiescentBackground)
        SynopticBackgroundManager.bind(container, background("""{"type":0,"code":"1"}"""), false)
        // assertSame, not equality: binding the unchanged code again reuses the current view
        // instead of building a new one.
        assertSame(still, SynopticBackgroundManager.currentAnimation)

        // an animated background without an animation address: the still image of code 7 instead
        SynopticBackgroundManager.bind(container, background("""{"type":1,"code":"7"}"""), false)
        val animated = SynopticBackgroundManager.currentAnimation as DynamicBackground
        // LottieAnimationView is itself an ImageView, so it is excluded to reach the plain
        // still-image child.
        val image = (0 until animated.childCount).map { animated.getChildAt(it) }.filterIsInstance<ImageView>()
            .first { it !is com.airbnb.lottie.LottieAnimationView }
        assertEquals(View.VISIBLE, image.visibility)
        assertEquals(WeatherBackground.backgroundRes("7"), shadowOf(image.drawable).createdFromResId)
        // One simulated second lets the change from the old background finish before its
        // visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.GONE, still!!.visibility)
    }
}
