/*
 * Shows a titled page made of a sequence of drawable images passed in through the launch bundle.
 * ArgsFactory.buildArgs writes the title and image id list under its two keys. onParseArguments
 * reads them back into the fields that initView and loadData use. loadData adds one ImageView per
 * id to the content container, in list order. Both the title-bar back view and the extra back view
 * close this activity.
 */
package com.zalnevan.weather.module.widget.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import app.activity.ActivityStackManager
import app.ui.click.ThrottledClickListener
import com.zalnevan.weather.databinding.ActivityWidgetImageGuideBinding
import com.dordenia.common.app.KiiBaseActivity

class WidgetImageGuideActivity : KiiBaseActivity<ActivityWidgetImageGuideBinding>() {

    private var title: String? = null

    private var imageIds: ArrayList<Int>? = null


    override fun getStatusBarTarget(): View? {
        return binding.widgetImageGuideStatusHolderView
    }

    override fun onParseArguments(bundle: Bundle?) {
        // A missing key or null bundle leaves the field null, and a null title shows as empty
        // text.
        title = bundle?.getString(ArgsFactory.EXTRA_TITLE)
        imageIds = bundle?.getIntegerArrayList(ArgsFactory.EXTRA_IMAGE_ID)
    }

    override fun initView() {
        binding.widgetImageGuideTitleBackView.setOnClickListener(BackButtonListener())
        binding.widgetImageGuideTitleView.text = title
        binding.widgetTvGuideBackPre.setOnClickListener(BackPreButtonListener())
    }

    override fun loadData() {
        // An absent or empty list adds no images and leaves the container as inflated.
        if (imageIds.isNullOrEmpty()) return

        imageIds?.forEach { id ->
            val layout = binding.widgetImageGuideContentContainer
            // FIT_XY with adjustViewBounds sizes each image to its drawable's aspect ratio within
            // the container's width.
            val child = ImageView(this)
            child.scaleType = ImageView.ScaleType.FIT_XY
            child.adjustViewBounds = true
            child.setImageResource(id)
            // Added with the container's default layout params, appended after any earlier
            // children.
            layout.addView(child)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityWidgetImageGuideBinding {
        return ActivityWidgetImageGuideBinding.inflate(inflater)
    }

    /**
     * Finishes this activity by class through ActivityStackManager rather than calling finish on
     * an instance.
     */
    private class BackButtonListener : ThrottledClickListener() {
        override fun onThrottledClick(v: View?) {
            ActivityStackManager.finishActivityByClass(WidgetImageGuideActivity::class.java)
        }
    }

    /**
     * Behaves the same as BackButtonListener: it finishes this activity by class.
     */
    private class BackPreButtonListener : ThrottledClickListener() {
        override fun onThrottledClick(v: View?) {
            ActivityStackManager.finishActivityByClass(WidgetImageGuideActivity::class.java)
        }
    }

    companion object {
        /**
         * One shared factory used by callers such as WidgetProblemGuideActivity to build launch
         * bundles.
         */
        val argsFactory = ArgsFactory()
    }

    class ArgsFactory {
        fun buildArgs(title: String?, imageIds: ArrayList<Int>?): Bundle {
            val bundle = Bundle()

            // An empty or null title is left out, so the reader gets null for EXTRA_TITLE.
            if (!title.isNullOrEmpty()) {
                bundle.putString(EXTRA_TITLE, title)
            }

            // An empty or null list is left out, so loadData then adds no images.
            if (!imageIds.isNullOrEmpty()) {
                bundle.putIntegerArrayList(EXTRA_IMAGE_ID, imageIds)
            }

            return bundle
        }

        companion object {
            const val EXTRA_TITLE = "extra_title"
            const val EXTRA_IMAGE_ID = "extra_image_id"
        }
    }
}
