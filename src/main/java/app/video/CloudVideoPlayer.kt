/*
 * Frame-sequence player that inflates its layout, derives size limits from screen metrics, and
 * wires its controls to separate listener classes that share this object's public state. A caller
 * fills frameUrls and calls loadFrames. Glide results land in frameBitmaps through
 * FrameBitmapTarget, which starts the SurfaceViewAnimation once every index is loaded. playing,
 * currentFrame, seeking and controlsVisible are plain fields read and written by those listeners
 * and by play, pause, showControls and hideControls. timerHandler drives the auto-hide of the
 * controls. release stops the animation and drops both the view reference and the handler, after
 * which showing controls schedules nothing.
 */
package app.video

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Message
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import app.log2.AppLogger
import com.bumptech.glide.Glide
import com.selbera.video.R
import com.weather.video.SurfaceViewAnimation

class CloudVideoPlayer(private val context: Context) {

    /** 展示动画帧序列的 SurfaceView 动画视图 */
    var animationView: SurfaceViewAnimation? = null

    /** 视频加载中的进度条视图 */
    var loadingBar: View? = null

    /** 插件容器 */
    var pluginLayout: View? = null

    /** 插件内的进度条视图，用于展示加载进度 */
    var loadingProgress: ProgressBar? = null

    /** 播放/暂停按钮容器 */
    var playLayout: RelativeLayout? = null

    /** 播放状态图标视图，用于切换播放与暂停图标 */
    var playButton: ImageView? = null

    /** 顶部控制条容器 */
    var topControl: View? = null

    /** 底部控制条容器 */
    var bottomControl: View? = null

    /** 进度条视图，用于帧序列进度与拖拽定位 */
    var seekBar: SeekBar? = null

    /** 全屏/小屏切换按钮 */
    var fullScreenButton: ImageView? = null

    /** 上一帧按钮，用于向前步进 */
    var preFrameButton: ImageView? = null

    /** 下一帧按钮，用于向后步进 */
    var nextFrameButton: ImageView? = null

    /** 起始帧索引文本 */
    var startFrameText: TextView? = null

    /** 结束帧索引文本 */
    var endFrameText: TextView? = null

    /** 帧资源加载完成的位图缓存 */
    val frameBitmaps = hashMapOf<Int, Bitmap>()

    /** 帧图片地址列表 */
    val frameUrls = arrayListOf<String>()

    /** 播放定时器，控制进度刷新与控制条自动隐藏 */
    var timerHandler: Handler? = object : Handler() {
        // Handler() binds to the constructing thread's looper, so the player must be built on a
        // looper thread such as the main one. WHAT_PROGRESS re-posts itself every 1000 ms until
        // hideControls or release removes it. WHAT_HIDE_CONTROLS hides the controls only while
        // animationView still exists.
        @SuppressLint("HandlerLeak")
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                WHAT_PROGRESS -> {
                    sendEmptyMessageDelayed(WHAT_PROGRESS, 1000)
                }

                WHAT_HIDE_CONTROLS -> {
                    if (animationView != null) {
                        hideControls()
                    }
                }
            }
        }
    }

    /** 父容器视图 */
    var parentView: ViewGroup? = null

    /** 播放器交互事件监听器 */
    var listener: PlayerListener? = null

    /** 当前帧索引；播放时指示正在渲染的帧，拖拽时指示选中帧 */
    var currentFrame: Int = 0

    /** 是否正在播放 */
    var playing = false

    /** 当前是否处于拖拽状态 */
    var seeking = false

    /** 控制条当前是否可见 */
    var controlsVisible = false

    /** 播放器根布局视图 */
    var rootView: View? = null

    var prepared = false

    /** 内容宽度 */
    var contentWidth = 0

    /** 小屏高度 */
    var portraitHeight = 0

    /** 最大高度 */
    var maxHeight = 0

    /** 全屏宽度 */
    var landscapeWidth = 0

    // ============================== 屏幕基础信息 ==============================
    /** 屏幕像素宽度 */
    var screenWidth: Int = 0

    /** 屏幕像素高度 */
    var screenHeight: Int = 0

    init {
        // Inflated without a parent; the root view is not attached to any container here.
        rootView = LayoutInflater.from(context).inflate(R.layout.video_view_cloud_player, null)
        // 获取屏幕大小
        val dm = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(dm)
        screenWidth = dm.widthPixels
        screenHeight = dm.heightPixels

        // Screen width minus 20 dp, rounded: a width of 1080 px at density 3 gives 1080 - 60 =
        // 1020.
        contentWidth = screenWidth - (dm.density * 20 + 0.5f).toInt()
        portraitHeight = app.ui.DisplayUtils.dpToPx(250F).toInt()// 小屏高度
        // Usable height leaves 180 dp of the screen; landscapeWidth below leaves 30 dp.
        maxHeight = screenHeight - app.ui.DisplayUtils.dpToPx(180F).toInt()
        landscapeWidth = screenWidth - app.ui.DisplayUtils.dpToPx(30F).toInt()

        rootView?.let {
            animationView = it.findViewById(R.id.iv_surface_view)
            topControl = it.findViewById(R.id.cloud_video_top_control)
            bottomControl = it.findViewById(R.id.llCloudBottomControl)

            // 返回
            val backBtn = it.findViewById<ImageView>(R.id.cloud_video_back_button)
            backBtn?.setOnClickListener(BackButtonListener(this))

            // 点击空白区域隐藏控制条
            it.setOnTouchListener { _, event ->
                if ((event?.action ?: -1) == MotionEvent.ACTION_UP) {
                    if (controlsVisible) {
                        hideControls()
                        true
                    } else {
                        false
                    }
                } else {
                    false
                }
            }

            // 插件相关
            pluginLayout = it.findViewById(R.id.plugin_layout)
            it.findViewById<TextView>(R.id.plugin_tip_textview)
            loadingProgress = it.findViewById(R.id.plugin_loading_progress)
            it.findViewById<TextView>(R.id.plugin_loading_text)
            loadingProgress?.max = 100
            // 隐藏插件
            pluginLayout?.visibility = View.GONE

            loadingBar = it.findViewById(R.id.cloud_video_loading_bar)
            playLayout = it.findViewById(R.id.rlCloudPlay)
            playButton = it.findViewById(R.id.ivCloudPlay)
            startFrameText = it.findViewById(R.id.tvCloudFrameStart)
            endFrameText = it.findViewById(R.id.tvCloudFrameEnd)
            seekBar = it.findViewById(R.id.cloudSeekBar)
            fullScreenButton = it.findViewById(R.id.ivFullScreen)
            preFrameButton = it.findViewById(R.id.ivCloudPreFrame)
            nextFrameButton = it.findViewById(R.id.ivCloudNextFrame)
        }

        // 动画画面点击切换控制条
        animationView?.setOnClickListener {
            if (controlsVisible) {
                hideControls()
            } else {
                showControls()
            }
        }

        // 全屏交互
        fullScreenButton?.setOnClickListener { }
        // 播放/暂停
        playLayout?.setOnClickListener(PlayPauseListener(this))

        // 进度条交互
        seekBar?.setOnSeekBarChangeListener(SeekBarListener(this))

        preFrameButton?.setOnClickListener(PreFrameListener(this))

        nextFrameButton?.setOnClickListener(NextFrameListener(this))

        // 监听动画进度
        animationView?.setOnFrameFinisedListener(AnimationListener(this))
    }

    /**
     * 公开播放接口.
     */
    fun play() {
        playing = true
        playButton?.setBackgroundResource(R.mipmap.icon_cloud_pause)
        // currentFrame equal to the frame count means playback reached the end, so the animation
        // is started through startPlay; otherwise a fresh thread resumes the view. Example: with
        // 10 URLs, currentFrame 10 uses startPlay and currentFrame 4 resumes.
        if (currentFrame == frameUrls.size) {
            animationView?.startPlay()
        } else {
            animationView?.let {
                try {
                    Log.e("reStart", "当前位置: " + it.position)
                    // An earlier thread is stopped first: running is set to false, the thread is
                    // interrupted, then join blocks until it exits so two threads never run the
                    // view at once. Joining is skipped for the current thread, which would
                    // otherwise wait on itself forever.
                    it.playThread?.let { old ->
                        if (old.isAlive && old !== Thread.currentThread()) {
                            it.running = false
                            old.interrupt()
                            old.join()
                        }
                    }
                    it.running = true
                    // The animation view is the Runnable; running must be true before the thread
                    // starts.
                    val thread = Thread(it)
                    it.playThread = thread
                    thread.start()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun pause() {
        playing = false
        playButton?.setBackgroundResource(R.mipmap.icon_cloud_play)
        // Only the running flag is cleared; the play thread is left to notice it and is not joined
        // here.
        animationView?.running = false
    }

    fun release() {
        // Does nothing once animationView is null, so repeated calls change nothing more.
        animationView?.let {
            try {
                it.running = false
                if (it.frameSource != null) {
                    it.frameSource = null
                }
                animationView = null
                // All pending timer messages are dropped before the handler is released, so no
                // hide runs after release.
                timerHandler?.apply {
                    removeCallbacksAndMessages(null)
                    timerHandler = null
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 展示页面控制条.
     */
    fun showControls() {
        topControl?.visibility = View.VISIBLE
        bottomControl?.visibility = View.VISIBLE
        // Removing before sending keeps a single progress loop, and each call pushes the hide back
        // to 5000 ms after the latest show.
        timerHandler?.let {
            it.removeMessages(WHAT_PROGRESS)
            it.sendEmptyMessage(WHAT_PROGRESS)
            it.removeMessages(WHAT_HIDE_CONTROLS)
            it.sendEmptyMessageDelayed(WHAT_HIDE_CONTROLS, 5000)
        }
        controlsVisible = true
    }

    /**
     * 遍历帧集合并加载到内存缓存.
     */
    fun loadFrames() {
        val count = frameUrls.size
        var frameIndex = 0
        // Issues one Glide request per URL, each with a target keyed by its index, so bitmaps can
        // arrive in any order. A request that throws is logged and the loop continues. Playback
        // starts only once every index has a bitmap.
        while (frameIndex < count) {
            val url: String? = frameUrls[frameIndex]
            if (url != null) {
                try {
                    val target = FrameBitmapTarget(this, frameIndex)
                    Glide.with(context).asBitmap().load(url).into(target)
                } catch (e: Throwable) {
                    AppLogger.logException("Utils.runSafety", e)
                }
            }
            frameIndex += 1
        }
    }


    /**
     * 隐藏页面控制条.
     */
    fun hideControls() {
        // INVISIBLE keeps the bars' layout space, so the content does not shift when they toggle.
        topControl?.visibility = View.INVISIBLE
        bottomControl?.visibility = View.INVISIBLE
        timerHandler?.let {
            it.removeMessages(WHAT_PROGRESS)
            it.removeMessages(WHAT_HIDE_CONTROLS)
        }
        controlsVisible = false
    }

    fun updateAnimation(isVertical: Boolean) {
        try {
            // Without an animation view nothing is posted; otherwise AnimationRunnable runs on the
            // view's UI queue with the orientation flag and 0.
            val view = animationView ?: return
            view.post(AnimationRunnable(isVertical, this, 0))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    interface PlayerListener {
        fun onStarted()

        /**
         * 返回按钮处理.
         */
        fun onBackPressed()
    }

    companion object {
        const val WHAT_PROGRESS = 4097
        const val WHAT_HIDE_CONTROLS = 4098
    }
}
