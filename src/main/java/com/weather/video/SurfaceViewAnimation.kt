/*
 * Plays a frame map on a SurfaceView from a background thread. setBitmapArrays loads the frames
 * and rewinds. startPlay stops any earlier play thread and starts a new one at index 0. run draws,
 * advances and sleeps until the frames run out or running is cleared. The volatile fields running,
 * position and playThread are shared between the caller's thread and the play thread, and the play
 * callbacks fire on the play thread.
 */
package com.weather.video

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView

/**
 * Plays loaded frames (index -> bitmap) in index order on a SurfaceView, one frame every gap time.
 * The view itself is the Runnable of the play thread; running stops it.
 */
class SurfaceViewAnimation @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SurfaceView(context, attrs), SurfaceHolder.Callback, Runnable {

    /** 已加载的帧：索引 -> 位图 */
    var frameSource: Map<Int, Bitmap>? = null

    /** 下一帧的索引 */
    @Volatile
    var position = 0

    @Volatile
    var running = false

    @Volatile
    var playThread: Thread? = null

    private var gapTime = 500L
    private var callback: AnimationCallback? = null

    /**
     * A null or empty map gives -1, so play ends before anything is drawn.
     */
    val maxPosition: Int
        get() = (frameSource?.size ?: 0) - 1

    init {
        holder.addCallback(this)
    }

    fun setOnFrameFinisedListener(listener: AnimationCallback?) {
        callback = listener
    }

    fun setBitmapArrays(frames: Map<Int, Bitmap>) {
        frameSource = frames
        position = 0
        callback?.onLoaded()
    }

    fun setGapTime(ms: Int) {
        gapTime = ms.toLong()
    }

    /** 从第一帧开始播放 */
    fun startPlay() {
        // Clearing running and interrupting wakes the old thread from its sleep. The join is
        // skipped when startPlay is called on the play thread itself, since a thread cannot wait
        // for its own end.
        running = false
        playThread?.let { old ->
            if (old.isAlive && old !== Thread.currentThread()) {
                old.interrupt()
                old.join()
            }
        }
        position = 0
        running = true
        val thread = Thread(this)
        playThread = thread
        thread.start()
    }

    override fun run() {
        val self = Thread.currentThread()
        // A thread that is no longer playThread exits even if running was set true again for its
        // replacement.
        while (running && playThread === self) {
            // With 3 frames, maxPosition is 2: frames 0 to 2 are drawn, progress reports 1 to 3,
            // then onPlayEnd fires and onPlayStop does not.
            if (position > maxPosition) {
                running = false
                callback?.onPlayEnd()
                return
            }
            drawFrame()
            position++
            callback?.onPlayProgress(position)
            try {
                Thread.sleep(gapTime)
            } catch (e: InterruptedException) {
                break
            }
        }
        callback?.onPlayStop()
    }

    /** 绘制 position 处的帧，按比例居中 */
    fun drawFrame() {
        // An index absent from the map draws nothing, yet run still advances and waits a full gap.
        val bitmap = frameSource?.get(position) ?: return
        // lockCanvas can throw or return null while the surface is not ready; the frame is then
        // skipped.
        val canvas = try {
            holder.lockCanvas()
        } catch (e: Exception) {
            null
        } ?: return
        try {
            canvas.drawColor(Color.BLACK)
            // Fits the bitmap inside the canvas and keeps its aspect ratio: a 540x540 bitmap on a
            // 1080x1920 canvas scales by 2 to 1080x1080, placed at left 0, top 420.
            val scale = minOf(canvas.width.toFloat() / bitmap.width, canvas.height.toFloat() / bitmap.height)
            val w = (bitmap.width * scale).toInt()
            val h = (bitmap.height * scale).toInt()
            val left = (canvas.width - w) / 2
            val top = (canvas.height - h) / 2
            canvas.drawBitmap(bitmap, null, Rect(left, top, left + w, top + h), null)
        } finally {
            holder.unlockCanvasAndPost(canvas)
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // While idle, shows the frame at the current position when the surface appears.
        if (!running) {
            drawFrame()
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
    }

    interface AnimationCallback {
        fun onLoaded()

        fun onPlayEnd()

        /** position: 已播放的帧数 */
        fun onPlayProgress(position: Int)

        fun onPlayStop()
    }
}
