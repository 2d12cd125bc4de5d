/*
 * Lists widget help topics in two four-column grids, filled from WidgetGuideManager.brandGuides
 * and WidgetGuideManager.securityGuides. Each grid gets its own ProblemGuideAdapter, which shows
 * an entry's name and icon. Each grid also gets its own click listener, which looks up the tapped
 * entry in that same adapter. A tap opens WidgetImageGuideActivity with the entry's title and
 * image ids, packed by WidgetImageGuideActivity.argsFactory. The back view finishes this activity.
 */
package com.zalnevan.weather.module.widget.setting

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.ActivityStackManager
import app.ui.click.ThrottledClickListener
import app.widget.guide.WidgetGuideManager
import com.zalnevan.weather.common.adapter.BaseRecyclerAdapter
import com.zalnevan.weather.databinding.ActivityWidgetProblemGuideBinding
import com.zalnevan.weather.module.widget.setting.objects.WidgetGuideData
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.AppUtils
import dranerel.weather.R

class WidgetProblemGuideActivity : KiiBaseActivity<ActivityWidgetProblemGuideBinding>() {

    override fun getStatusBarTarget(): View? {
        return binding.widgetProblemGuideStatusHolderView
    }

    override fun initView() {
        binding.widgetProblemGuideTitleBackView.setOnClickListener(BackClickListener())

        // The list and adapter vars are reused for the second grid. The first adapter stays
        // attached to the first RecyclerView and to its listener.
        var list = WidgetGuideManager.brandGuides
        var adapter = ProblemGuideAdapter(context = this, list = list)
        binding.widgetProblemGuideRecyclerView1.layoutManager = GridLayoutManager(this, 4)
        binding.widgetProblemGuideRecyclerView1.adapter = adapter
        // The listener keeps this adapter, so a tap position is resolved against the brand list,
        // not the security list.
        adapter.itemClickListener = FirstSectionClickListener(adapter, this)

        list = WidgetGuideManager.securityGuides
        adapter = ProblemGuideAdapter(context = this, list = list)
        binding.widgetProblemGuideRecyclerView2.layoutManager = GridLayoutManager(this, 4)
        binding.widgetProblemGuideRecyclerView2.adapter = adapter
        // Tied to the security adapter, so positions in the second grid map into the security
        // list.
        adapter.itemClickListener = SecondSectionClickListener(adapter, this)

    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityWidgetProblemGuideBinding {
        return ActivityWidgetProblemGuideBinding.inflate(inflater)
    }

    /**
     * Binds WidgetGuideData items from a possibly null list supplied to BaseRecyclerAdapter.
     */
    class ProblemGuideAdapter(
        context: Context,
        list: List<WidgetGuideData>?
    ) : BaseRecyclerAdapter(context, list) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuideViewHolder {
            val view = LayoutInflater.from(context).inflate(
                R.layout.item_widget_problem_guide, parent, false
            )
            // Every view holder created here is a GuideViewHolder, which the cast in
            // onBindViewHolder relies on.
            return GuideViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Base binding runs first; the guide's text and icon are then filled on top of it.
            super.onBindViewHolder(holder, position)
            val viewHolder = holder as GuideViewHolder
            // A null item at this position skips binding, leaving the holder's views as they were.
            val item = getItem(position) as WidgetGuideData?
            item?.let {
                viewHolder.let {
                    it.titleView?.text = item.name
                    // iconId must be a drawable resource id, since it goes straight to
                    // setImageResource.
                    it.iconView?.setImageResource(item.iconId)
                }
            }
        }

        class GuideViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            /**
             * Both views are nullable lookups; if an id is absent from the item layout, the safe
             * calls skip that view.
             */
            var titleView: TextView? = view.findViewById(R.id.widget_problem_guide_item_text_view)
            var iconView: ImageView? = view.findViewById(R.id.widget_problem_guide_item_image_view)
        }
    }

    /**
     * Finishes this activity by class through ActivityStackManager.
     */
    private class BackClickListener : ThrottledClickListener() {
        override fun onThrottledClick(v: View?) {
            ActivityStackManager.finishActivityByClass(WidgetProblemGuideActivity::class.java)
        }
    }

    /**
     * Handles taps in the brand grid; positions refer to the adapter it is given.
     */
    private class FirstSectionClickListener(
        private val adapter: ProblemGuideAdapter,
        private val activity: WidgetProblemGuideActivity
    ) : BaseRecyclerAdapter.OnItemClickListener {

        override fun onItemClick(view: View, position: Int) {
            val item = adapter.getItem(position) as WidgetGuideData?
            item?.let {
                // buildArgs drops an empty title or empty image list, so the opened page may show
                // no title or no images.
                AppUtils.startActivityWithExtras(
                    activity, WidgetImageGuideActivity::class.java,
                    WidgetImageGuideActivity.argsFactory.buildArgs(it.title, it.imageId)
                )
            }
        }
    }

    /**
     * Handles taps in the security grid with the same launch logic as FirstSectionClickListener,
     * but against the security adapter.
     */
    private class SecondSectionClickListener(
        private val adapter: ProblemGuideAdapter,
        private val activity: WidgetProblemGuideActivity
    ) : BaseRecyclerAdapter.OnItemClickListener {

        override fun onItemClick(view: View, position: Int) {
            val item = adapter.getItem(position) as WidgetGuideData?
            item?.let {
                // Same launch as the first section: the entry's title and imageId go through
                // argsFactory.buildArgs.
                AppUtils.startActivityWithExtras(
                    activity, WidgetImageGuideActivity::class.java,
                    WidgetImageGuideActivity.argsFactory.buildArgs(it.title, it.imageId)
                )
            }
        }
    }
}
