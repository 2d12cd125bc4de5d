/*
 * Drives the feedback screen against the stub server: it waits for the board to load, checks the
 * minimum-length rule, and picks a generated picture through a faked pick result. It then waits
 * for that picture's upload, posts a comment, and finds the comment at the top of the board. The
 * waits and the server switch come from AqiRankActivityTest.
 */
package com.zalnevan.feedback

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.zalnevan.feedback.activity.FeedbackMainActivity
import com.zalnevan.feedback.adapter.FeedbackContentAdapter
import com.zalnevan.feedback.widget.FeedbackEditView
import io.paperdb.Paper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.zalnevan.weather.home.module.aqi.AqiRankActivityTest
import java.io.File

/** The board loads; a short text is refused; a picture is compressed and uploaded and the comment goes in with it. */
@RunWith(RobolectricTestRunner::class)
class FeedbackRoundTripTest {
    @Test
    fun boardThenCommentWithPicture() {
        AqiRankActivityTest.useStubServer()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        Paper.init(app)
        val activity = Robolectric.buildActivity(FeedbackMainActivity::class.java).setup().get()
        val adapter = activity.binding.feedbackMainRecyclerView.adapter as FeedbackContentAdapter
        // The adapter's entries fill in asynchronously from the server, so the count is read only
        // once the list is non-empty.
        AqiRankActivityTest.waitFor { !adapter.entities.isNullOrEmpty() }
        val before = adapter.entities!!.size
        val edit = adapter.headerView as FeedbackEditView

        // Two characters are under the five-character minimum, so the commit is refused with a
        // toast.
        edit.DEFAULT_INDEX.editText.setText("太短")
        edit.DEFAULT_INDEX.commitView.performClick()
        assertEquals("请输入至少5个字的留言！", ShadowToast.getTextOfLatestToast())

        // The listener is called without a view and starts a pick activity for a result.
        edit.pickImageListener.onClick(null)
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // A 1200×900 PNG written to the cache folder serves as the picked picture and is returned
        // as a file URI.
        val png = File(app.cacheDir, "pick.png").apply {
            outputStream().use { Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        // The upload runs in the background; the picture must report done and hold a valid upload
        // id before the comment is posted.
        AqiRankActivityTest.waitFor { edit.selectedImages.firstOrNull()?.isUploadDone() == true }
        assertTrue(edit.selectedImages[0].hasValidUploadId())

        edit.DEFAULT_INDEX.editText.setText("今天的预报很准，谢谢")
        edit.DEFAULT_INDEX.commitView.performClick()
        AqiRankActivityTest.waitFor { ShadowToast.getTextOfLatestToast() == "提交成功" }
        // The new comment shows at index 0, so the board puts the newest entry first.
        AqiRankActivityTest.waitFor { (adapter.entities?.size ?: 0) > before }
        assertEquals("今天的预报很准，谢谢", adapter.entities!![0].content)
        assertEquals(1, adapter.entities!![0].images!!.size)
    }
}
