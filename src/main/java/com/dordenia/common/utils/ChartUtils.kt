/*
 * Gathers unrelated static helpers in one companion object, with @JvmStatic and @JvmField making
 * them reachable from Java. The file-level suppressions let it reach internal members of the
 * libraries it imports, such as kotlinx.coroutines' DispatchedTask and Symbol. Chart helpers turn
 * Paint font metrics into text baselines and point lists into smoothed Path curves: pointsToPath
 * feeds createSmoothPath, and createQuadPath places its control point the same way for three
 * points. The account helpers share one preference key, written by setCurrentAccountId and read by
 * getCurrentAccountId, isLoggedIn and getCurrentAccountProfile. migrateWeatherDatabase moves menu
 * cities from a legacy SQLite file into Room, and one-line aliases at the end forward other names
 * to these members.
 */
@file:Suppress(
    "INVISIBLE_MEMBER",
    "INVISIBLE_REFERENCE",
    "EXPOSED_PARAMETER_TYPE",
    "EXPOSED_PROPERTY_TYPE",
    "UNCHECKED_CAST"
)

package com.dordenia.common.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.os.Environment
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import core.ListUtils
import bitmaps.BitmapUtils
import android.webkit.URLUtil

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import app.log.PluginLogLevel
import app.log.PluginLogger
import app.base.AppServices
import app.ui.AppHelpers
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.profile.objects.AccountProfile
import com.dordenia.database.core.model.DBChinaCity
import com.dordenia.database.core.model.DBMenuCity
import com.dordenia.database.core.room.AppDatabase

import app.image.ImageLoader

import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.internal.operators.observable.ObservableCreate

import java.io.Closeable
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.lang.reflect.Method
import java.net.URL
import java.security.MessageDigest
import java.util.concurrent.atomic.AtomicLong
import java.util.logging.Logger

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs

import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.CompletedWithCancellation
import kotlinx.coroutines.DispatchedTask
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.internal.ChannelFlowOperatorImpl
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext


import app.log2.AppLogger

import org.json.JSONException
import org.json.JSONObject

import app.prefs.AppPreferences
import account.AccountProfileCache as AccountProfileStore
import io.reactivex.plugins.RxJavaPlugins
import okhttp3.internal.concurrent.Task
import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.concurrent.TaskRunner
import account.token.AccountTokenStore

/**
 * Holds no instance state of its own. All behavior sits in the companion object, so Java callers
 * reach each member as ChartUtils.name.
 */
class ChartUtils {

    companion object {

        @JvmField
        var sInstance: ChartUtils? = null



        @JvmField
        var cachedMethod: Method? = null

        @JvmField
        val noneSignal = Symbol("NONE")

        @JvmField
        val pendingSignal = Symbol("PENDING")

        @JvmField
        val removePreparedSignal = Symbol("REMOVE_PREPARED")

        @JvmField
        val defaultInstance = ChartUtils()

        /**
         * Lowercase digits indexed by a nibble value 0..15. byteToHex reads from this array, so
         * its output is always lowercase.
         */
        @JvmField
        val HEX_DIGITS = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

        /**
         * Closes a nullable resource and discards any exception from close, so cleanup paths such
         * as migrateWeatherDatabase cannot fail while closing; a null argument does nothing.
         */
        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            if (closeable != null) {
                runCatching {
                    closeable.close()
                }
            }
        }

        /**
         * With ignoreCase set, it first compares uppercase forms and then the lowercase of those
         * uppercase forms. The second step matches characters whose uppercase forms differ but
         * whose lowercase forms agree.
         */
        @JvmStatic
        fun charEquals(char1: Char, char2: Char, ignoreCase: Boolean): Boolean {
            if (char1 == char2) {
                return true
            }

            if (!ignoreCase) {
                return false
            }

            val upperChar1 = Character.toUpperCase(char1)
            val upperChar2 = Character.toUpperCase(char2)

            if (upperChar1 == upperChar2) {
                return true
            }

            return Character.toLowerCase(upperChar1) == Character.toLowerCase(upperChar2)
        }

        /**
         * Paint.ascent() is negative (above the baseline), so adding its absolute value moves down
         * from the text's top to the baseline. For example, top 50 with ascent -30 gives baseline
         * 80.
         */
        @JvmStatic
        fun getBaselineFromTop(topInPx: Float, fontPaint: Paint): Float {
            return topInPx + abs(fontPaint.ascent())
        }

        /**
         * Moves up from the baseline by the absolute descent: baseline 80 with descent 8 gives 72.
         */
        @JvmStatic
        fun getTextBottom(baselineInPx: Float, fontPaint: Paint): Float {
            return baselineInPx - abs(fontPaint.descent())
        }

        /**
         * Spans ascent to descent: with ascent -30 and descent 8, |-30 - 8| = 38.
         */
        @JvmStatic
        fun getFontHeight(fontPaint: Paint): Float {
            return abs(fontPaint.ascent() - fontPaint.descent())
        }

        /**
         * Subtracts half the font height to find the top, then adds the ascent. With center 100,
         * ascent -30 and descent 8, the height is 38, the top 81 and the baseline 111.
         */
        @JvmStatic
        fun getTextCenteredBaseline(centerYInPx: Float, fontPaint: Paint): Float {
            val top = centerYInPx - (getFontHeight(fontPaint) / 2F)
            return getBaselineFromTop(top, fontPaint)
        }

        /**
         * Uses the system display metrics rather than an Activity's, and truncates toward zero, so
         * a density of 2.75 gives 275.
         */
        @JvmStatic
        fun get100DpInPx(): Int {
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                100F,
                Resources.getSystem().displayMetrics
            ).toInt()
        }

        /**
         * Copies each PointF into an [x, y] FloatArray and delegates to createSmoothPath; an empty
         * list returns null before any allocation.
         */
        @JvmStatic
        fun pointsToPath(points: List<PointF>): Path? {
            if (points.isEmpty()) {
                return null
            }

            val pointSize = points.size
            val pointArray = Array(pointSize) { FloatArray(2) }
            for (index in 0 until pointSize) {
                pointArray[index][0] = points[index].x
                pointArray[index][1] = points[index].y
            }
            return createSmoothPath(pointArray)
        }

        /**
         * Builds a curve through every point. One point gives a bare moveTo and two give a
         * straight line. For three or more points, each interior point gets a left and a right
         * control parallel to the line joining its neighboring segment midpoints, so the curve
         * passes through it with a continuous tangent. The first and last segments use quadTo with
         * one control; the segments between use cubicTo with two.
         */
        @JvmStatic
        fun createSmoothPath(points: Array<FloatArray>): Path? {
            if (points.isEmpty()) {
                return null
            }

            val pointCount = points.size
            if (pointCount <= 2) {
                return Path().apply {
                    reset()
                    moveTo(points[0][0],points[0][1])
                    if (pointCount != 1) {
                        lineTo(points[1][0],points[1][1])
                    }
                }
            }

            // center holds one midpoint per segment (pointCount - 1 used). contro holds two
            // controls per interior point, filled only for indices 0 until 2 * (pointCount - 2);
            // the remaining entries stay zero and are never read.
            val center = Array(pointCount) { FloatArray(2) }
            val contro = Array(2 * pointCount) { FloatArray(2) }
            // A factor of 0.5 puts the left and right controls the same distance from their point.
            val lineFactor = 0.5f

            // 线段中点
            for (i in 0 until pointCount  - 1) {
                center[i][0] = (points[i][0] + points[i + 1][0]) / 2
                center[i][1] = (points[i][1] + points[i + 1][1]) / 2
            }

            // 线段两端控制点
            for (i in 0 until pointCount - 2) {
                // For interior point i + 1, index 2i is its left control and 2i + 1 its right
                // control. With points (0,0), (10,10), (20,0), the midpoints (5,5) and (15,5)
                // differ by (10,0). Point (10,10) therefore gets left control (5,10) and right
                // control (15,10), a flat tangent at the peak.
                val idx = i * 2
                // left
                contro[idx][0] = points[i + 1][0] - (center[i + 1][0] - center[i][0]) * lineFactor
                contro[idx][1] = points[i + 1][1] - (center[i + 1][1] - center[i][1]) * lineFactor
                // right
                contro[idx + 1][0] = points[i + 1][0] + (center[i + 1][0] - center[i][0]) * (1 - lineFactor)
                contro[idx + 1][1] = points[i + 1][1] + (center[i + 1][1] - center[i][1]) * (1 - lineFactor)
            }

            return Path().apply {
                reset()
                moveTo(points[0][0],points[0][1])
                for (i in 0 until pointCount  - 1) {
                    // Segment i runs from point i to point i + 1. Segment 0 uses contro[0], the
                    // left control of point 1. Middle segments use the right control of point i
                    // (index 2i - 1) and the left control of point i + 1 (index 2i). The last
                    // segment uses only the right control of point pointCount - 2. With three
                    // points, i = 0 takes the first branch and i = 1 the last, giving
                    // quadTo((5,10),(10,10)) then quadTo((15,10),(20,0)) in the example.
                    when (i) {
                        0 -> {
                            quadTo(contro[i][0],contro[i][1],points[i + 1][0],points[i + 1][1])
                        }
                        in 1 until pointCount - 2 -> {
                            val idx = i * 2
                            cubicTo(contro[idx - 1][0],contro[idx - 1][1],contro[idx][0],contro[idx][1],points[i + 1][0],points[i + 1][1])
                        }
                        pointCount - 2 -> {
                            val idx = i * 2 - 1
                            quadTo(contro[idx][0],contro[idx][1],points[i + 1][0],points[i + 1][1])
                        }
                    }
                }
            }
        }

        /**
         * Passes the caller's frame from AppServices.callerFrame() along with the value, so the
         * entry points at the code that called this helper; logDebug, logWarn and logInfo follow
         * the same pattern.
         */
        @JvmStatic
        fun logError(value: Any?) {
            val element = AppServices.callerFrame()
            PluginLogger.log(PluginLogLevel.Error, element, value)
        }

        /**
         * Chooses the unit by magnitude, reading the input as nanoseconds, and rounds half away
         * from zero. Integer division truncates toward zero, so positive values add half a unit
         * and negative values subtract it. Each threshold sits at a rounding boundary: 999_499
         * prints 999 µs, while 999_500 prints 1 ms instead of 1000 µs. For example, 1_234_567
         * gives (1_234_567 + 500_000) / 1_000_000 = 1, printed as 1 ms.
         */
        @JvmStatic
        fun formatDuration(duration: Long): String {
            val text = when {
                duration <= -999_500_000 -> "${(duration - 500_000_000) / 1_000_000_000} s "
                duration <= -999_500 -> "${(duration - 500_000) / 1_000_000} ms"
                duration <= 0L -> "${(duration - 500) / 1_000} \u00b5s"
                duration < 999_500 -> "${(duration + 500) / 1_000} \u00b5s"
                duration < 999_500_000 -> "${(duration + 500_000) / 1_000_000} ms"
                else -> "${(duration + 500_000_000) / 1_000_000_000} s "
            }
            // Right-aligns in six columns, so "1 ms" becomes "  1 ms"; the trailing space after
            // "s" keeps seconds as wide as the two-letter units.
            return String.format("%6s", text)
        }

        /**
         * Accepts only 1 and 2; every other value, including 0 and negatives, returns false.
         */
        @JvmStatic
        fun isSupportedType(lockType: Int): Boolean {
            return lockType == 1 || lockType == 2
        }





        /**
         * Does nothing for a null or blank eventId. A blank eventSub selects the two-argument
         * MobclickAgent.onEvent; otherwise eventSub is passed as the third argument. A failure in
         * either the debug log or the send is logged under "Utils.runSafety" and swallowed, so
         * callers never see an exception. Five alias names at the end of the companion route here.
         */
        @JvmStatic
        fun onUmengEvent(eventId: String?, eventSub: String?) {
            if (eventId.isNullOrBlank()) {
                return
            }

            val singleParm = try {
                // Logs only when ListUtils.isDebug is set. An exception here returns early, so the
                // event is not sent at all.
                if (ListUtils.isDebug) {
                    AppLogger.debug("UmengStatManager", "onEvent->$eventId, sub=$eventSub")
                }
                eventSub.isNullOrBlank()
            } catch (e: Throwable) {
                AppLogger.error("Utils.runSafety", e)
                return
            }

            try {
                val context = ListUtils.application.applicationContext
                if (singleParm) {
                    MobclickAgent.onEvent(context, eventId)
                } else {
                    MobclickAgent.onEvent(context, eventId, eventSub)
                }
            } catch (e: Throwable) {
                AppLogger.error("Utils.runSafety", e)
            }
        }

        @JvmStatic
        fun logDebug(value: Any?) {
            val element = AppServices.callerFrame()
            PluginLogger.log(PluginLogLevel.Debug, element, value)
        }

        /**
         * Moves target onto the grid of value plus multiples of step. With a positive step and
         * value < target, it returns the greatest number ≤ target congruent to value mod step:
         * value 3, target 10 and step 4 give remainders 3 and 2, difference (2 - 3) mod 4 = 3,
         * result 7. With a negative step and value > target, it returns the smallest such number ≥
         * target: value 10, target 3 and step -4 give 6. Any other case returns target unchanged.
         */
        @JvmStatic
        fun alignToStep(value: Int, target: Int, step: Int): Int {
            if (step > 0) {
                if (value < target) {
                    // Each remainder is normalized into 0 until step, because Kotlin's % keeps the
                    // dividend's sign and a negative remainder would misplace the result.
                    val targetMod = (target % step).let { if (it < 0) it + step else it }
                    val valueMod = (value % step).let { if (it < 0) it + step else it }
                    val difference = ((targetMod - valueMod) % step).let { if (it < 0) it + step else it }
                    return target - difference
                }
            } else {
                // Only reached with step ≤ 0, so this test holds just for zero, which throws.
                if (step >= 0) {
                    throw IllegalArgumentException("Step is zero.")
                }
                if (value > target) {
                    val negativeStep = -step
                    val valueMod = (value % negativeStep).let { if (it < 0) it + negativeStep else it }
                    val targetMod = (target % negativeStep).let { if (it < 0) it + negativeStep else it }
                    val difference = ((valueMod - targetMod) % negativeStep).let { if (it < 0) it + negativeStep else it }
                    return target + difference
                }
            }
            return target
        }

        /**
         * Returns the text between the first and second '=' with every double quote removed, so
         * name="a.txt" gives a.txt. Input with no '=', or with nothing after it such as "key=",
         * returns null. For "a=b=c", only "b" comes back.
         */
        @JvmStatic
        fun extractValueAfterEquals(input: String): String? {
            // 与 String.split 一致：丢弃末尾的空串
            val result = input.split("=".toRegex()).dropLastWhile { it.isEmpty() }
            return if (result.size > 1) {
                result[1].let { value ->
                    if (value.contains("\"")) {
                        value.replace("\"", "")
                    } else {
                        value
                    }
                }
            } else {
                null
            }
        }

        @JvmStatic
        fun logWarn(value: Any?) {
            val element = AppServices.callerFrame()
            PluginLogger.log(PluginLogLevel.Warn, element, value)
        }

        /**
         * Covers two cases: status 429 under the standard HTTP type gives a too-frequent-requests
         * notice, and the listed server codes under the internal type give verification, login,
         * binding or nickname messages. Every other combination returns null, so callers fall back
         * to their own text.
         */
        @JvmStatic
        fun getErrorMessage(throwable: BaseHttpException, type: HttpExceptionType): String? {
            return if (type == HttpExceptionType.EX_STD_HTTP_TYPE && throwable.code == 429) {
                "操作过于频繁，请稍后再试"
            } else if (type == HttpExceptionType.EX_INTERNAL_TYPE) {
                when (throwable.code) {
                    10001 -> "验证失败，请重新验证"
                    10002 -> "短信验证码错误"
                    10003 -> "手机号已被注册"
                    10005 -> "账号或密码错误"
                    10006 -> "微信登录已过期，请重新登录"
                    10007 -> "该微信账号已被绑定"
                    10010 -> "该昵称存在敏感词，请重新设置"
                    10011 -> "该帐号登录设备数量达到上限"
                    else -> null
                }
            } else {
                null
            }
        }

        @JvmStatic
        fun checkRadix(radix: Int): Int {
            // Character.MIN_RADIX..MAX_RADIX is 2..36. Any radix inside that range is returned
            // unchanged so the call can be used inline.
            if (radix !in Character.MIN_RADIX..Character.MAX_RADIX) {
                throw IllegalArgumentException(
                    "radix $radix was not in valid range ${Character.MIN_RADIX..Character.MAX_RADIX}"
                )
            }
            return radix
        }

        /**
         * Bit 2 of flags drops the placeholder and bit 4 drops the error image before delegating;
         * other bits are ignored, and flags 6 loads with neither.
         */
        @JvmStatic
        fun loadImageWithDefaults(imageView: ImageView, urlData: Any?, placeholderData: Any?, errorData: Any?, flags: Int) {
            loadImage(
                imageView,
                urlData,
                if ((flags and 2) != 0) null else placeholderData,
                if ((flags and 4) != 0) null else errorData
            )
        }

        @JvmStatic
        fun hexCharToInt(char: Char): Int {
            // Accepts either letter case, so 'b' and 'B' both give 11.
            when (char) {
                in '0'..'9' -> return char.code - '0'.code
                in 'a'..'f' -> return char.code - 'a'.code + 10
                in 'A'..'F' -> return char.code - 'A'.code + 10
                else -> throw IllegalArgumentException("Unexpected hex digit: $char")
            }
        }

        /**
         * Returns the StateFlow itself when the requested buffering adds nothing to its own
         * conflation: capacity 0, 1 or -2 with DROP_OLDEST, or 0 or -3 with SUSPEND. Any other
         * combination, such as capacity 64 with SUSPEND, wraps it in ChannelFlowOperatorImpl
         * running in the given context.
         */
        @JvmStatic
        fun <T> flowWithBuffer(flow: StateFlow<T>, context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow<T> {
            // -2：默认缓冲；-3：可选通道
            if ((capacity in 0..1 || capacity == -2) && onBufferOverflow == BufferOverflow.DROP_OLDEST) {
                return flow
            }
            return if ((capacity == 0 || capacity == -3) && onBufferOverflow == BufferOverflow.SUSPEND) {
                flow
            } else {
                ChannelFlowOperatorImpl(flow, context, capacity, onBufferOverflow)
            }
        }

        @JvmStatic
        fun nextPowerOfTwo(x: Int): Int {
            // Counts the leading zeros of x - 1. For x = 5, 4 has 29 leading zeros, giving 1 shl 3
            // = 8. For x = 8, 7 also gives 8, so exact powers are kept, and x = 1 gives 1.
            return (1 shl (32 - Integer.numberOfLeadingZeros(x - 1)))
        }

        /**
         * Writes "queue message: task" at FINE level to TaskRunner's logger, with the message
         * left-aligned in 22 columns so task names line up. The string is built even when FINE is
         * disabled.
         */
        @JvmStatic
        fun logFine(task: Task, queue: TaskQueue, message: String) {
            val logger: Logger = TaskRunner.logger
            val formattedMessage = String.format("%-22s", message)
            logger.fine(queue.name + " " + formattedMessage + ": " + task.name)
        }

        /**
         * Takes the task's state once and turns it into a Result: a failure when
         * getExceptionalResult finds an exception, otherwise a success with getSuccessfulResult.
         * When atomic is true, delegate must be a DispatchedContinuation or the cast throws. Its
         * inner continuation is then resumed on the current thread with the coroutine's thread
         * context installed, and the finally block restores that context even if resuming throws.
         */
        @JvmStatic
        fun <T> resumeContinuation(task: DispatchedTask<T>, delegate: Continuation<T>, atomic: Boolean) {
            val state = task.takeState()
            val exception = task.getExceptionalResult(state)

            val result: Result<T> = if (exception != null) {
                Result.failure(exception)
            } else {
                Result.success(task.getSuccessfulResult(state))
            }

            if (atomic) {
                // 在当前线程直接恢复，并切换到协程的线程上下文
                val dispatched = delegate as DispatchedContinuation<T>
                val context = dispatched.context
                val oldValue = updateThreadContext(context, dispatched.countOrElement)
                try {
                    dispatched.continuation.resumeWith(result)
                } finally {
                    restoreThreadContext(context, oldValue)
                }
            } else {
                delegate.resumeWith(result)
            }
        }

        @JvmStatic
        fun printStackTraceQuietly(throwable: Throwable) {
            // Renders the whole stack trace into a string for logError; any failure while doing so
            // is swallowed.
            try {
                val sw = StringWriter()
                throwable.printStackTrace(PrintWriter(sw))
                logError(sw.toString())
            } catch (e: Throwable) {
                // ignored
            }
        }

        @JvmStatic
        fun increment(flow: MutableStateFlow<Int>, delta: Int) {
            // A compare-and-set retry loop: each failed CAS rereads the value and tries again, so
            // increments from concurrent threads are not lost.
            while (true) {
                val current = flow.value
                if (flow.compareAndSet(current, current + delta)) {
                    return
                }
            }
        }

        @JvmStatic
        fun logInfo(obj: Any?) {
            val element = AppServices.callerFrame()
            PluginLogger.log(PluginLogLevel.Info, element, obj)
        }


        /**
         * Produces "[key][value]". A null value prints as empty brackets, while a null key prints
         * as "null" through String.format.
         */
        @JvmStatic
        fun formatPair(key: String?, value: String?): String {
            return String.format("[%s][%s]", key, value.orEmpty())
        }

        /**
         * Runs block once on the IO scheduler and delivers completion on the main thread. The
         * observer's callbacks are empty, and an error from block goes to
         * Functions.ON_ERROR_MISSING, which in RxJava 2 reports it through RxJavaPlugins.onError.
         * The Disposable is not kept, so the work cannot be cancelled.
         */
        @JvmStatic
        fun subscribeInBackground(block: () -> Unit) {
            val source = ObservableCreate<Any> { emitter ->
                block()
                emitter.onComplete()
            }
            source.subscribeOn(app.scheduler.IoScheduler.io).observeOn(app.scheduler.MainThreadSchedulers.mainThread()).subscribe(LambdaObserver<Any>(Functions.emptyConsumer(), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()))
        }

        /**
         * Does nothing for a null bitmap or platform. The shared image is the decorated,
         * compressed bitmap, falling back to the original if that step throws an Exception; a null
         * result abandons the share. The thumbnail is thumbnail when given, otherwise the
         * undecorated original. Any other failure is logged and swallowed.
         */
        @JvmStatic
        fun shareImage(activity: Activity, bitmap: Bitmap?, thumbnail: Bitmap?, platform: SHARE_MEDIA?, callback: UMShareListener?) {
            if (bitmap == null || platform == null) {
                return
            }

            try {
                val filledBitmap: Bitmap? = try {
                    BitmapUtils.compress(BitmapUtils.decorate(activity, bitmap))
                } catch (e: Exception) {
                    bitmap
                }
                if (filledBitmap == null) {
                    return
                }

                val shareImage = UMImage(activity, filledBitmap)
                val thumbBitmap = thumbnail ?: bitmap
                shareImage.compressFormat = Bitmap.CompressFormat.PNG
                shareImage.setThumb(UMImage(activity, thumbBitmap))

                ShareAction(activity).withMedia(shareImage).setPlatform(platform).setCallback(callback).share()
            } catch (e: Throwable) {
                AppLogger.error("Utils.runSafety", e)
            }
        }

        @JvmStatic
        fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
            // (offset or byteCount) < 0 catches either value being negative in one test, since the
            // sign bit survives the or. Comparing size - offset with byteCount avoids overflowing
            // offset + byteCount. For example, size 10, offset 4 and byteCount 7 give 6 < 7, which
            // throws.
            if ((offset or byteCount) < 0 || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
            }
        }

        @JvmStatic
        fun isBlankChar(char: Char): Boolean {
            // Also accepts Unicode space characters such as the no-break space, which isWhitespace
            // alone rejects.
            return Character.isWhitespace(char) || Character.isSpaceChar(char)
        }

        /**
         * Draws from firstPoint to secondPoint only; thirdPoint merely bends that segment. A null
         * first or second point returns null, and without a third point the result is a straight
         * line. The control is secondPoint minus a quarter of (third - first), the same left
         * control createSmoothPath gives an interior point: (0,0), (10,10), (20,0) gives control
         * (5,10).
         */
        @JvmStatic
        fun createQuadPath(firstPoint: PointF?, secondPoint: PointF?, thirdPoint: PointF?): Path? {
            if (firstPoint == null || secondPoint == null) {
                return null
            }

            return Path().apply {
                reset()
                if (thirdPoint == null) {
                    moveTo(firstPoint.x, firstPoint.y)
                    lineTo(secondPoint.x, secondPoint.y)
                } else {
                    val controlLeft = PointF(
                        (firstPoint.x + secondPoint.x) / 2f,
                        (firstPoint.y + secondPoint.y) / 2f
                    )

                    val controlRight = PointF(
                        (secondPoint.x + thirdPoint.x) / 2f,
                        (secondPoint.y + thirdPoint.y) / 2f
                    )

                    val controlMid = PointF(
                        secondPoint.x - (controlRight.x - controlLeft.x) / 2f,
                        secondPoint.y - (controlRight.y - controlLeft.y) / 2f
                    )
                    moveTo(firstPoint.x, firstPoint.y)
                    quadTo(controlMid.x, controlMid.y, secondPoint.x, secondPoint.y)
                }
            }
        }

        @JvmStatic
        fun unsupportedLocalProperty(): Nothing {
            throw UnsupportedOperationException("Not supported for local property reference.")
        }

        /**
         * Takes the part of the URL path after the last '/' or '\', so a path of /img/a.png gives
         * a.png. A path containing NUL falls back to URLUtil.guessFileName, then to the url
         * itself. A null url, or any exception such as a malformed URL, gives a random 8-character
         * string from RandomUtils. A path ending in '/' gives an empty name.
         */
        @JvmStatic
        fun getFileNameFromUrl(url: String?): String {
            if (url != null) {
                val fileName: String? = runCatching {
                    val path: String? = URL(url).path
                    val nameFromPath = if (path != null && path.all { it != '\u0000' }) {
                        val slashIndex = path.lastIndexOf('/')
                        val backSlashIndex = path.lastIndexOf('\\')

                        // The later separator wins. When neither is present, lastIndexOf returns
                        // -1, and adding 1 makes the index 0, the whole path.
                        val fileNameIndex = if (slashIndex < backSlashIndex) {
                            backSlashIndex
                        } else {
                            slashIndex
                        } + 1

                        path.substring(fileNameIndex)
                    } else {
                        null
                    }

                    nameFromPath ?: URLUtil.guessFileName(url, null, null) ?: url
                }.getOrNull()

                if (fileName != null) {
                    return fileName
                }
            }
            return RandomUtils.randomString(8)
        }

        /**
         * bytesLimit is a count, not an end index. The loop stops at the first mismatch, a count
         * of zero returns true, and reading past either array throws.
         */
        @JvmStatic
        fun rangeEquals(segment: ByteArray, segmentPos: Int, bytes: ByteArray, bytesOffset: Int, bytesLimit: Int): Boolean {
            var segmentOffset = segmentPos
            var byteOffset = bytesOffset

            for (index in 0 until bytesLimit) {
                if (segment[segmentOffset++] != bytes[byteOffset++]) {
                    return false
                }
            }

            return true
        }

        @JvmStatic
        fun saturatedAdd(a: Long, b: Long): Long {
            // For non-negative inputs, an overflowing sum wraps negative, so it is clamped to
            // Long.MAX_VALUE. The request counters below rely on that cap.
            val naiveSum = a + b
            return if (naiveSum < 0L) Long.MAX_VALUE else naiveSum
        }

        @JvmStatic
        fun reverseBytes(i: Int): Int {
            // Infix operators apply left to right, so each term masks and then shifts; 0x11223344
            // becomes 0x44332211. The last term uses ushr so the top byte lands low without sign
            // extension.
            return i and 0xff shl 24 or (i and 0xff00 shl 8) or (i and 0xff0000 ushr 8) or (i ushr 24)
        }

        @JvmStatic
        @JvmOverloads
        fun loadImage(imageView: ImageView, urlData: Any?, placeholderData: Any? = null, errorData: Any? = null) {
            ImageLoader.load(imageView,urlData,placeholderData,errorData,null)
        }

        /**
         * Returns the value held before the add, stores the sum capped by saturatedAdd, and
         * retries when another thread changed the counter in between. Long.MIN_VALUE and
         * Long.MAX_VALUE are left untouched and returned as they are. For example, current 5 with
         * toAdd 3 stores 8 and returns 5.
         */
        @JvmStatic
        fun addRequestedBounded(requested: AtomicLong, toAdd: Long): Long {
            while (true) {
                val curRequested = requested.get()
                if (curRequested == Long.MIN_VALUE) {
                    return curRequested
                }
                if (curRequested == Long.MAX_VALUE) {
                    return curRequested
                }
                val upcomingRequested = saturatedAdd(curRequested, toAdd)
                if (requested.compareAndSet(curRequested, upcomingRequested)) {
                    return curRequested
                }
            }
        }


        /**
         * Requires a stored current account id and a token for it whose refresh token is valid; a
         * missing token counts as logged out.
         */
        @JvmStatic
        fun isLoggedIn(): Boolean {
            val signedAccountId = getCurrentAccountId()
            if (signedAccountId.isNullOrEmpty()) {
                return false
            }

            val accountToken = AccountTokenStore.getToken(signedAccountId)
            return accountToken?.isRefreshTokenValid ?: false
        }

        @JvmStatic
        fun getCurrentAccountProfile(): AccountProfile? {
            if (!isLoggedIn()) {
                return null
            }

            return AccountProfileStore.getProfile(getCurrentAccountId())
        }

        /**
         * A CompletedExceptionally state becomes a failure with its cause. Anything else is cast
         * without a check, so a type mismatch only shows up when the value is used.
         */
        @JvmStatic
        fun <T> toResult(state: Any?): Result<T> {
            return if (state is CompletedExceptionally) {
                Result.failure(state.cause)
            } else {
                Result.success(state as T)
            }
        }

        @JvmStatic
        fun byteToHex(b: Byte): String {
            val chars = CharArray(2)
            // Masking with 0x0f after shr removes the sign extension, so -1 gives "ff" and 10
            // gives "0a".
            chars[0] = HEX_DIGITS[(b.toInt() shr 4) and 0x0f]
            chars[1] = HEX_DIGITS[b.toInt() and 0x0f]

            return String(chars)
        }

        @JvmStatic
        fun loadImageWithOptions(imageView: ImageView, urlData: Any?, placeholderData: Any?, flags: Int) {
            val placeholder = if ((flags and 2) != 0) null else placeholderData
            // Uses a CircleCrop transformation and no error image; bit 2 of flags drops the
            // placeholder.
            ImageLoader.load(imageView,urlData,placeholder,null,CircleCrop())
        }

        /**
         * Allocates a list only at the second element. Null becomes newElement alone, a single
         * value becomes a new ArrayList holding both, and an existing ArrayList gets newElement
         * appended in place and is returned. An existing value that is itself an ArrayList is
         * always treated as the accumulator.
         */
        @JvmStatic
        fun appendToList(existing: Any?, newElement: Any?): Any? {
            return when (existing) {
                null -> newElement
                is ArrayList<*> -> {
                    (existing as ArrayList<Any?>).add(newElement)
                    existing
                }
                else -> ArrayList<Any?>(4).apply {
                    add(existing)
                    add(newElement)
                }
            }
        }

        @JvmStatic
        fun getCurrentAccountId(): String? {
            return AppPreferences.getString("jb_user_center_current_account_id", null)
        }

        /**
         * Returns the new remainder. Long.MAX_VALUE is left unchanged. Producing more than
         * requested reports an IllegalStateException through RxJavaPlugins.onError and clamps to
         * 0, so current 5 with produced 7 reports -2 and stores 0.
         */
        @JvmStatic
        fun produceRequested(requested: AtomicLong, produced: Long): Long {
            while (true) {
                val cur = requested.get()
                if (cur == Long.MAX_VALUE) {
                    return Long.MAX_VALUE
                }
                var remaining = cur - produced
                if (remaining < 0L) {
                    RxJavaPlugins.onError(IllegalStateException("More produced than requested: $remaining"))
                    remaining = 0L
                }
                if (requested.compareAndSet(cur, remaining)) {
                    return remaining
                }
            }
        }

        /**
         * Runs only while the Room menu-city table is empty. It reads menu_city from the legacy
         * dragonfly_weather.db, opened with flag 1 (OPEN_READONLY), matches each row to a Room
         * China city by name, leader and province, and builds DBMenuCity rows. Afterward, the
         * cursor and database are closed and the legacy files are deleted, whether reading
         * succeeded or not. Rows are inserted only if at least one matched.
         */
        @JvmStatic
        fun migrateWeatherDatabase() {
            val appDatabase = AppDatabase.getInstance()
            val menuCityCount = appDatabase.menuCityDao().count()

            if (menuCityCount > 0) {
                return
            }

            var targetMenuCities: List<DBMenuCity>? = null
            val weatherDatabaseFile = ListUtils.application.applicationContext.getDatabasePath("dragonfly_weather.db")

            if (weatherDatabaseFile != null && weatherDatabaseFile.exists() && weatherDatabaseFile.isFile) {
                var resultCursor: Cursor? = null
                var weatherDatabase: SQLiteDatabase? = null

                try {
                    val database = SQLiteDatabase.openDatabase(weatherDatabaseFile.path,null,1)
                    weatherDatabase = database

                    val cursor = database.rawQuery("SELECT * FROM menu_city ORDER BY sort", null)
                    resultCursor = cursor
                    val result = arrayListOf<DBMenuCity>()
                    // The located city is fixed at sort 0 so it stays first. The others get sorts
                    // 1, 2, 3… in the order of the legacy sort column.
                    var sortIndex = 1

                    while (cursor.moveToNext()) {
                        val name = cursor.getString(cursor.getColumnIndex("name"))
                        val leader = cursor.getString(cursor.getColumnIndex("leader"))
                        val province = cursor.getString(cursor.getColumnIndex("province"))
                        // A row with an empty name, leader or province, or with no matching China
                        // city, is skipped and uses no sort number.
                        val dbCity = if (name.isNullOrEmpty() || leader.isNullOrEmpty() || province.isNullOrEmpty()) {
                            null
                        } else {
                            appDatabase.chinaCityDao().queryCities(name, leader, province).firstOrNull()
                        }

                        dbCity ?: continue

                        val road = cursor.getString(cursor.getColumnIndex("road"))
                        val location = cursor.getInt(cursor.getColumnIndex("location"))
                        val type = cursor.getInt(cursor.getColumnIndex("type"))

                        // Legacy location 1 marks the located city, which alone keeps the road
                        // value.
                        if (location == 1) {
                            result += DBMenuCity(
                                dbCity.cityId, dbCity.cityName, dbCity.shortName, dbCity.leader,
                                dbCity.province, dbCity.lon, dbCity.lat,
                                cityType = type, isLocate = true, roadInfo = road, sort = 0
                            )
                        } else {
                            result += DBMenuCity(
                                dbCity.cityId, dbCity.cityName, dbCity.shortName, dbCity.leader,
                                dbCity.province, dbCity.lon, dbCity.lat,
                                cityType = type, sort = sortIndex
                            )
                            sortIndex++
                        }
                    }

                    targetMenuCities = result
                } catch (e: Throwable) {
                    // 迁移失败时只做清理
                }

                // Runs after both success and failure. An exception mid-loop leaves
                // targetMenuCities null, so nothing is inserted, yet the legacy files are still
                // deleted.
                closeQuietly(resultCursor)
                closeQuietly(weatherDatabase)
                deleteWeatherDbFiles()
            }

            targetMenuCities?.takeIf { it.isNotEmpty() }?.let {
                appDatabase.menuCityDao().insertAll(it)
            }
        }

        @JvmStatic
        fun isPlatformInstalled(activity: Activity?, platform: SHARE_MEDIA?): Boolean {
            // A null platform returns false without a lookup. An exception from UMShareAPI is
            // logged and also gives false.
            if (platform != null) {
                return try {
                    UMShareAPI.get(activity).isInstall(activity, platform)
                } catch (e: Throwable) {
                    AppLogger.error("Utils.runSafety", e)
                    false
                }
            }
            return false
        }

        @JvmStatic
        fun removeFromParent(view: View) {
            // Removes the view only from a ViewGroup parent; with no parent, or a parent of
            // another type, nothing happens.
            if (view.parent != null && view.parent is ViewGroup) {
                (view.parent as ViewGroup).removeView(view)
            }
        }

        @JvmStatic
        fun setCurrentAccountId(accountId: String?) {
            // A null or empty id removes the key with a synchronous commit, swallowing any error.
            // After that, getCurrentAccountId returns null and isLoggedIn returns false.
            if (accountId.isNullOrEmpty()) {
                val store = AppPreferences.current().store
                runCatching {
                    val editor = store.preferences.edit()
                    editor.remove("jb_user_center_current_account_id")
                    editor.commit()
                }
            } else {
                AppPreferences.putString("jb_user_center_current_account_id", accountId)
            }
        }

        /**
         * Like addRequestedBounded, except only Long.MAX_VALUE is left untouched. It returns the
         * value held before the add.
         */
        @JvmStatic
        fun addRequested(requested: AtomicLong, toAdd: Long): Long {
            while (true) {
                val curRequested = requested.get()
                if (curRequested == Long.MAX_VALUE) {
                    return Long.MAX_VALUE
                }
                if (requested.compareAndSet(curRequested, saturatedAdd(curRequested, toAdd))) {
                    return curRequested
                }
            }
        }

        /**
         * A failure becomes CompletedExceptionally. A success becomes CompletedWithCancellation
         * when onCancellation is given, so the handler travels with the value; otherwise the raw
         * value is returned. toResult reverses the first and last cases.
         */
        @JvmStatic
        fun <T> toState(result: Result<T>, onCancellation: ((Throwable) -> Unit)?): Any? {
            val exception = result.exceptionOrNull()
            if (exception != null) {
                return CompletedExceptionally(exception)
            }
            val value = result.getOrNull()
            return if (onCancellation != null) {
                CompletedWithCancellation(value, onCancellation)
            } else {
                value
            }
        }

        /**
         * Bit 2 of flags forces location to false, and bit 0x10 gives non-located cities sort 1
         * instead of 0. A located city passes 2 before its location flag and takes sort 0; a
         * non-located city passes 0.
         */
        @JvmStatic
        fun createMenuCity(city: DBChinaCity, isLocation: Boolean, flags: Int): DBMenuCity {
            var location = isLocation
            if ((flags and 2) != 0) {
                location = false
            }
            val defaultSort = if ((flags and 0x10) != 0) 1 else 0
            return DBMenuCity(
                city.cityId, city.cityName, city.shortName, city.leader,
                city.province, city.lon, city.lat, null, null,
                if (location) 2 else 0, location, sort = if (!location) defaultSort else 0
            )
        }

        /**
         * Always located, with sort 0. Each of cityName, provinceName and districtName, when
         * non-null, replaces one field taken from city; otherwise the city's own value is kept.
         * latitude and longitude are passed as given.
         */
        @JvmStatic
        fun createLocationCity(
            city: DBChinaCity,
            districtName: String?,
            provinceName: String?,
            cityName: String?,
            latitude: String?,
            longitude: String?
        ): DBMenuCity {
            return DBMenuCity(
                city.cityId, cityName ?: city.cityName, city.shortName, provinceName ?: city.leader,
                districtName ?: city.province, latitude, longitude, null, null,
                2, true, sort = 0
            )
        }

        /**
         * Returns true only when file is an existing regular file that delete removed. Null,
         * directories, missing files and any exception all give false.
         */
        @JvmStatic
        fun deleteFile(file: File?): Boolean {
            if (file == null) {
                return false
            }
            return runCatching {
                file.exists() && file.isFile && file.delete()
            }.getOrNull() ?: false
        }

        /**
         * Also deletes the -shm and -wal files SQLite keeps beside a database in WAL mode;
         * deleteFile skips any that are missing.
         */
        @JvmStatic
        fun deleteWeatherDbFiles() {
            deleteFile(ListUtils.application.applicationContext.getDatabasePath("dragonfly_weather.db"))
            deleteFile(ListUtils.application.applicationContext.getDatabasePath("dragonfly_weather.db-shm"))
            deleteFile(ListUtils.application.applicationContext.getDatabasePath("dragonfly_weather.db-wal"))
        }

        /**
         * When neither operand has bits set above bit 30, both are below 2^31 and the product fits
         * in a Long, so it is returned directly. Otherwise the product is divided back by a, and a
         * mismatch returns Long.MAX_VALUE.
         */
        @JvmStatic
        fun multiplyCap(a: Long, b: Long): Long {
            val product = a * b
            if (((a or b) ushr 31) != 0L && product / a != b) {
                return Long.MAX_VALUE
            }
            return product
        }
        // The names the callers use for the members above.
        @JvmStatic fun onEvent(eventId: String?, eventSub: String?) = onUmengEvent(eventId, eventSub)
        @JvmStatic fun reportEvent(eventId: String?, eventSub: String?) = onUmengEvent(eventId, eventSub)
        @JvmStatic fun logEvent(eventId: String?, eventSub: String?) = onUmengEvent(eventId, eventSub)
        @JvmStatic fun sendEvent(eventId: String?, eventSub: String?) = onUmengEvent(eventId, eventSub)
        @JvmStatic fun statisticsByCount(eventId: String?, eventSub: String?) = onUmengEvent(eventId, eventSub)
        @JvmStatic fun log(value: Any?) = logDebug(value)
        @JvmStatic fun logWarning(value: Any?) = logWarn(value)
        @JvmStatic fun printError(throwable: Throwable) = printStackTraceQuietly(throwable)
        @JvmStatic fun showToast(text: String?) = AppHelpers.showToast(text)
        @JvmStatic fun closeSafely(closeable: Closeable?) = closeQuietly(closeable)
        @JvmStatic fun getFileName(url: String?): String = getFileNameFromUrl(url)
        @JvmStatic fun getAccountProfile(): AccountProfile? = getCurrentAccountProfile()
        @JvmStatic fun getExceptionMessage(throwable: BaseHttpException, type: HttpExceptionType): String? = getErrorMessage(throwable, type)
        @JvmStatic fun buildErrorMessage(throwable: BaseHttpException, type: HttpExceptionType): String? = getErrorMessage(throwable, type)
        @JvmStatic fun textHeight(fontPaint: Paint): Float = getFontHeight(fontPaint)
        @JvmStatic fun measureTextHeight(fontPaint: Paint): Float = getFontHeight(fontPaint)
        @JvmStatic fun textBaseline(centerYInPx: Float, fontPaint: Paint): Float = getTextCenteredBaseline(centerYInPx, fontPaint)
        @JvmStatic fun centeredTextBaseline(centerYInPx: Float, fontPaint: Paint): Float = getTextCenteredBaseline(centerYInPx, fontPaint)
        @JvmStatic fun baselineAt(centerYInPx: Float, fontPaint: Paint): Float = getTextCenteredBaseline(centerYInPx, fontPaint)
        @JvmStatic fun topTextBaseline(topInPx: Float, fontPaint: Paint): Float = getBaselineFromTop(topInPx, fontPaint)
        @JvmStatic fun baselineFromTop(topInPx: Float, fontPaint: Paint): Float = getBaselineFromTop(topInPx, fontPaint)
        @JvmStatic fun buildPath(points: List<PointF>): Path? = pointsToPath(points)
        @JvmStatic fun createCurvePath(points: List<PointF>): Path? = pointsToPath(points)
        @JvmStatic fun buildSmoothPath(points: List<PointF>): Path? = pointsToPath(points)
        @JvmStatic fun buildTrendCurveCorner(points: List<PointF>): Path? = pointsToPath(points)
        @JvmStatic fun buildCurve(points: Array<FloatArray>): Path? = createSmoothPath(points)
        @JvmStatic fun buildTrendPath(points: Array<FloatArray>): Path? = createSmoothPath(points)
        @JvmStatic fun buildShortTrendCurve(first: PointF?, second: PointF?, third: PointF?): Path? = createQuadPath(first, second, third)
        /**
         * This overload takes flags and goes through loadImageWithDefaults, while the
         * four-argument form calls ImageLoader directly.
         */
        @JvmStatic fun loadImage(imageView: ImageView, urlData: Any?, placeholderData: Any?, errorData: Any?, flags: Int) =
            loadImageWithDefaults(imageView, urlData, placeholderData, errorData, flags)
        /**
         * Flags 0 keep isLocation as given and leave a non-located city at sort 0.
         */
        @JvmStatic fun convertToMenuCity(city: DBChinaCity, isLocation: Boolean): DBMenuCity = createMenuCity(city, isLocation, 0)
        @JvmStatic fun createMenuCity(city: DBChinaCity, provinceName: String?, leaderName: String?, cityName: String?, lon: String?, lat: String?): DBMenuCity =
            createLocationCity(city, provinceName, leaderName, cityName, lon, lat)
        @JvmStatic fun buildMenuCity(city: DBChinaCity, provinceName: String?, leaderName: String?, cityName: String?, lon: String?, lat: String?): DBMenuCity =
            createLocationCity(city, provinceName, leaderName, cityName, lon, lat)
    }

}
