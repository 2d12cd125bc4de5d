/*
 * Shows a bitmap that a caller places in the static shareBitmap before starting this screen, and
 * lets the user share it to WeChat or Moments through the UMeng share API, or save it to storage.
 * initView builds a scaled-down preview (scaledBitmap) and a JPEG thumbnail (thumbBitmap), then
 * wires the ShareWeatherView callbacks that use them. If shareBitmap is null or already recycled,
 * the screen closes at once. Any share outcome closes the screen through exitActivity, and
 * onPreDestroy recycles the shared and preview bitmaps.
 */
package com.zalnevan.weather.module.share

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat

import permission.PermissionRequester

import core.ListUtils

import app.ui.AppHelpers
import app.ui.DisplayUtils
import com.zalnevan.permission.JBPermissionTips
import com.zalnevan.weather.databinding.ActivityShareImageBinding
import com.zalnevan.weather.module.share.widget.ShareWeatherView
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.ChartUtils

import app.activity.ActivityStackManager
import app.log2.AppLogger
import app.resource.util.ResourceUtils
import app.callback.SaveImageCallback
import app.share.ShareActionListener
import app.share2.ScreenshotUtilsKt.saveScreenshot

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

import dranerel.weather.R

/**
 * 分享图片的activity
 */
class ShareImageActivity : KiiBaseActivity<ActivityShareImageBinding>() {

    /**
     * Static, so the opener can hand over a bitmap without putting it in an Intent; initView, the
     * share branches and onPreDestroy all read this one field.
     */
    companion object {
        /** 要分享的图片 页面销毁时回收*/
        var shareBitmap: Bitmap?  = null
    }

    /**
     * Preview shown in the bill view; it is the same object as shareBitmap when no shrinking is
     * needed.
     */
    private var scaledBitmap: Bitmap? = null
    /**
     * Thumbnail passed with each share; it is either a bitmap decoded from recompressed JPEG bytes
     * or shareBitmap itself.
     */
    private var thumbBitmap: Bitmap? = null

    /**
     * Order matters here: the click callbacks are registered first, then the preview is built,
     * then the thumbnail, which the share branches read later.
     */
    override fun initView() {
        // The transition call is guarded so a failure is only logged and does not stop the view
        // setup.
        try {
            overridePendingTransition(R.anim.anim_alpha_fade_in, R.anim.anim_alpha_fade_out)
        } catch (e: Throwable) {
            AppLogger.e("Utils.runSafety", e)
        }

        // 分享栏点击后的回调
        binding.actShareImageShareView.setOnShareViewClickListener(object : ShareWeatherView.ShareClickListener {
            override fun onShareClick(type: ShareWeatherView.ShareType?) {
                // A null type does nothing, so the exhaustive when below only sees real values.
                if (type == null) return
                when (type) {
                    ShareWeatherView.ShareType.WECHAT -> {
                        try {
                            ListUtils.onEvent("share_index_wxfriends_dj", "")
                        } catch (e: Throwable) {
                            AppLogger.e("Utils.runSafety", e)
                        }
                        if (!ChartUtils.isPlatformInstalled(this@ShareImageActivity, SHARE_MEDIA.WEIXIN)) {
                            AppHelpers.showToast(ResourceUtils.getString(R.string.toast_is_install_weixin))
                        } else {
                            ChartUtils.shareImage(this@ShareImageActivity, shareBitmap, thumbBitmap, SHARE_MEDIA.WEIXIN, shareListener)
                        }
                    }
                    ShareWeatherView.ShareType.WECHAT_MOMENTS -> {
                        try {
                            ListUtils.onEvent("share_index_pyq_dj", "")
                        } catch (e: Throwable) {
                            AppLogger.e("Utils.runSafety", e)
                        }
                        // Moments also checks for SHARE_MEDIA.WEIXIN, since it is reached through
                        // the same app; only the target passed to shareImage differs.
                        if (!ChartUtils.isPlatformInstalled(this@ShareImageActivity, SHARE_MEDIA.WEIXIN)) {
                            AppHelpers.showToast(ResourceUtils.getString(R.string.toast_is_install_weixin))
                        } else {
                            ChartUtils.shareImage(this@ShareImageActivity, shareBitmap, thumbBitmap, SHARE_MEDIA.WEIXIN_CIRCLE, shareListener)
                        }
                    }
                    ShareWeatherView.ShareType.SAVE_IMAGE -> {
                        try {
                            ListUtils.onEvent("share_index_save_dj", "")
                        } catch (e: Throwable) {
                            AppLogger.e("Utils.runSafety", e)
                        }
                        val permissions = arrayOf(
                            "android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_EXTERNAL_STORAGE"
                        )
                        // Starts true and is cleared by any permission that is not granted, so
                        // saving goes ahead only when both are granted.
                        var granted = true
                        for (permissionName in permissions) {
                            if (ContextCompat.checkSelfPermission(ListUtils.application.applicationContext, permissionName)
                                != PackageManager.PERMISSION_GRANTED) {
                                granted = false
                            }
                        }
                        if (granted) {
                            saveScreenshot(this@ShareImageActivity, shareBitmap, saveListener)
                        } else {
                            // 没有存储权限时先申请
                            permissionRequester.callback = ShareActionListener(this@ShareImageActivity)
                            // One tips entry covers both storage permissions, with the title and
                            // description shown to the user.
                            val tips = JBPermissionTips()
                            tips.permissions = listOf(
                                "android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.READ_EXTERNAL_STORAGE"
                            )
                            tips.permissionTitle = "存储"
                            tips.permissionDesc = "用于保存图片到您的手机上。"
                            // The callback is assigned above before the request starts, so the
                            // result is delivered to the ShareActionListener that wraps this
                            // activity.
                            PermissionRequester.launchRequest(permissionRequester, arrayListOf(tips))
                        }
                    }
                }
            }

            // The cancel action closes the screen the same way the back key does.
            override fun onDismiss() {
                // 关闭页面
                exitActivity()
            }
        })

        try {
            val source = shareBitmap
            if (source != null && !source.isRecycled) {
                // Built only while scaledBitmap is null, so a second initView call reuses the
                // existing preview.
                if (scaledBitmap == null) {
                    // 最大显示尺寸: 宽为屏幕宽的3/4 高为(屏幕高-170dp)的3/4
                    val sysWidth: Int = DisplayUtils.screenWidth() * 3 / 4
                    // Both limits are three quarters of the values from DisplayUtils. For example, limits
                    // of 810x1200 and a 1080x2400 source give widthScale 0.75 and heightScale 0.5.
                    // The smaller one, 0.5, wins, so the result is 540x1200.
                    val sysHeight = ((DisplayUtils.screenHeight() - DisplayUtils.dpToPx(170f)) * 3 / 4).toInt()
                    // Gives null when the source is recycled, has a zero size, or createBitmap
                    // throws; in those cases the image view is left unset.
                    scaledBitmap = shareBitmap?.let {
                        if (it.isRecycled) return@let null
                        val srcWidth = it.width
                        val srcHeight = it.height
                        if (srcWidth <= 0 || srcHeight <= 0) return@let null
                        return@let try {
                            val matrix = Matrix()
                            val widthScale = sysWidth.toFloat() / srcWidth
                            val heightScale = sysHeight.toFloat() / srcHeight
                            // 取较小的缩放比例[不进行放大 只进行缩小]
                            val scale = if (widthScale < heightScale) widthScale else heightScale
                            // Example: limits of 810x1200 and a 600x800 source give widthScale
                            // 1.35 and heightScale 1.5. The scale is 1.35, which is at least 1, so
                            // the source is used as it is and is never enlarged.
                            if (scale >= 1f) {
                                it
                            } else {
                                // 如果图片长宽都小于系统分配的长宽则以图片实际长宽为准 否则缩小显示
                                matrix.postScale(scale, scale)
                                // Filtering is on, so the shrunk copy is smoothed. Its size is
                                // about srcWidth*scale by srcHeight*scale.
                                return@let Bitmap.createBitmap(it, 0, 0, srcWidth, srcHeight, matrix, true)
                            }
                        } catch (ex: Throwable) {
                            return@let null
                        }
                    }
                }

                if (scaledBitmap != null) {
                    // 设置显示的图片
                    binding.actShareImageShareBill.setImageBitmap(scaledBitmap)
                }
            } else {
                // 当要被分享的图片为空或已回收时直接退出
                exitActivity()
            }
        } catch (e: Throwable) {
            AppLogger.e("Utils.runSafety", e)
        }

        // Built only for a live bitmap; otherwise thumbBitmap stays null.
        if (shareBitmap != null && !shareBitmap!!.isRecycled) {
            thumbBitmap = shareBitmap?.let {
                // 得到Bitmap并压缩为略缩图
                val outStream = ByteArrayOutputStream()
                // The first pass uses full quality, and its size decides whether any recompression
                // happens.
                it.compress(Bitmap.CompressFormat.JPEG, 100, outStream)
                var percent = 100
                val BITMAP_SCALE_LIMIT = 32
                try {
                    // 测量输出的图片尺寸 以 KB 为单位
                    if (outStream.toByteArray().size / 1024 > BITMAP_SCALE_LIMIT) {
                        // 如果图片大于32kb，则不断将质量减半重新压缩 直到不大于32kb或质量不高于10为止
                        while (outStream.toByteArray().size / 1024 > BITMAP_SCALE_LIMIT
                            && percent > 10) {
                            // The buffer is cleared before each pass. Otherwise new bytes would be
                            // appended to the old output and the size test would never drop.
                            outStream.reset()
                            // Integer halving gives 100, 50, 25, 12, 6. Once the quality is 6 the
                            // loop ends even if the data is still above 32 KB, so there are at
                            // most four recompressions.
                            percent = percent * 1 / 2
                            it.compress(Bitmap.CompressFormat.JPEG, percent, outStream)
                        }
                        AppLogger.debugWithTag("BitmapUtils thumb", "compress file size:" +
                                outStream.toByteArray().size / 1024)
                        // Decoding the reduced JPEG bytes yields a new, smaller bitmap; this
                        // branch runs only when the first pass was larger than 32 KB.
                        return@let BitmapFactory.decodeStream(ByteArrayInputStream(
                            outStream.toByteArray()), null, null)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Reached when the full-quality JPEG is 32 KB or less, or when compressing throws;
                // the original bitmap then serves as the thumbnail.
                return@let it
            }
        }
    }

    private fun exitActivity() {
        // The activity is finished by class through the stack manager, and the fade pair is then
        // applied to the closing transition.
        ActivityStackManager.finishActivityByClass(ShareImageActivity::class.java)
        overridePendingTransition(R.anim.anim_alpha_fade_in, R.anim.anim_alpha_fade_out)
    }

    override fun getStatusBarTarget(): View {
        return binding.actShareImageStatusView
    }

    override fun isStatusBarLight(): Boolean {
        return true
    }

    /**
     * Nothing is written to the bundle, not even the view hierarchy state, so a recreated instance
     * starts fresh and relies on the static shareBitmap.
     */
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        // 不调用super 不保存状态
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityShareImageBinding {
        // Inflated with no parent; the base class decides how the root is attached.
        return ActivityShareImageBinding.inflate(inflater, null, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results to the UMeng share API so it can finish a share that returns from the
        // target app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            // The menu key is swallowed, and back goes through exitActivity so the fade transition
            // applies instead of the default finish.
            KeyEvent.KEYCODE_MENU -> true
            KeyEvent.KEYCODE_BACK -> {
                exitActivity()
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    /**
     * After this runs, shareBitmap still points to a recycled bitmap, so a later open without a
     * new bitmap exits through the isRecycled check.
     */
    override fun onPreDestroy() {
        try {
            // Each recycle has its own try, so a failure on one bitmap does not skip the other.
            shareBitmap?.let { bitmap ->
                try {
                    bitmap.recycle()
                } catch (e: Throwable) {
                    AppLogger.e("Utils.runSafety", e)
                }
            }
            scaledBitmap?.let { bitmap ->
                try {
                    bitmap.recycle()
                } catch (e: Throwable) {
                    AppLogger.e("Utils.runSafety", e)
                }
            }
        } catch (e: Throwable) {
            AppLogger.e("Utils.runSafety", e)
        }
    }

    /**
     *  分享结果
     */
    private val shareListener = object : UMShareListener {
        // 分享开始时
        override fun onStart(share_media: SHARE_MEDIA) {
            // Only a toast is shown at the start; the screen stays open until an outcome arrives.
            AppHelpers.showToast(ResourceUtils.getString(R.string.home_weather_share_start))
        }

        // 分享成功时
        override fun onResult(share_media: SHARE_MEDIA) {
            // Success, error and cancel all close the screen in the same way.
            exitActivity()
        }

        // 分享失败时
        override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
            exitActivity()
        }

        // 分享取消时
        override fun onCancel(share_media: SHARE_MEDIA) {
            exitActivity()
        }
    }

    /**
     * 保存图片的回调
     */
    internal val saveListener = object : SaveImageCallback {
        override fun onSaveResult(path: String?) {
            // Both a null and an empty path count as a failed save.
            if (path.isNullOrEmpty()) {
                // 失败的回调
                AppHelpers.showToast(ResourceUtils.getString(R.string.home_weather_share_save_img_failed))
            } else {
                // 成功的回调
                AppHelpers.showToast(ResourceUtils.getString(R.string.home_weather_share_save_img_success))
            }
        }
        override fun onSaveFailed() {
            // 失败的回调
            AppHelpers.showToast(ResourceUtils.getString(R.string.home_weather_share_save_img_failed))
        }
    }

    /**
     * Created as the activity is constructed and bound to it; the SAVE_IMAGE branch sets its
     * callback before each launch.
     */
    private val permissionRequester = PermissionRequester(this)


}
