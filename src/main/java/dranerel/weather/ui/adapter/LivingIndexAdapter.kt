/*
 * Shows a list of living-index entries, each with its text and an icon picked from keywords in
 * that text and its level. The RecyclerView creates rows through onCreateViewHolder and fills them
 * through onBindViewHolder. The livingIndexes property replaces the shared items list of
 * BaseRVAdapter and redraws every row. Binding checks bit by bit that the list, position, entry
 * and content exist, and returns early at the first one that is missing.
 */
package dranerel.weather.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import dranerel.weather.R
import dranerel.weather.base.BaseRVAdapter
import dranerel.weather.bean.LivingIndexBean

class LivingIndexAdapter(context: Context, list: List<LivingIndexBean>?) : BaseRVAdapter(context, list) {
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val v = inflater.inflate(R.layout.item_living_index, parent, false)
        return LivingIndexViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // The cast fails with a ClassCastException if this adapter is given a holder of another
        // type, so only holders made by onCreateViewHolder may reach this method.
        val livingIndexViewHolder = holder as LivingIndexViewHolder
        super.onBindViewHolder(livingIndexViewHolder, i)

        // The as? check only tests that items is a List at runtime. A null or non-list items value
        // leaves the row as the base adapter bound it.
        val livingIndexes = items as? List<LivingIndexBean> ?: return
        if (livingIndexes.isEmpty() || i < 0 || livingIndexes.size <= i) return
        val livingIndexBean = livingIndexes[i] ?: return

        try {
            // The text is set before content is checked for null, so a null content still clears
            // the label of a recycled row.
            livingIndexViewHolder.contentView?.text = livingIndexBean.content
            val content = livingIndexBean.content ?: return

            // Each index type shows a highlighted icon for the levels that deserve attention
            when {
                // The branches are tested in order and the first matching keyword wins, so content
                // holding two keywords gets the icon of the earlier branch.
                content.contains("钓鱼") -> {
                    // A null or non-numeric level makes parseInt throw. The catch below takes it,
                    // and the icon is not touched for this row.
                    val level = Integer.parseInt(livingIndexBean.level)
                    // The range 11..19 is inclusive. For example, level "15" gives the tip icon
                    // and "20" gives the normal one.
                    if (11 <= level && 19 >= level) {
                        livingIndexViewHolder.iconView?.setImageResource(R.mipmap.icon_fish_tip)
                    } else {
                        livingIndexViewHolder.iconView?.setImageResource(R.mipmap.icon_fish_normal)
                    }
                }
                content.contains("感冒") -> {
                    // Levels are compared as exact strings, so only "4" or "5" count. Values like
                    // "04" or " 4" fall to the normal icon.
                    val warning = mutableListOf("4", "5")
                    if (warning.contains(livingIndexBean.level)) {
                        livingIndexViewHolder.iconView?.setImageResource(R.mipmap.icon_gan_mao_tip)
                    } else {
                        livingIndexViewHolder.iconView?.setImageResource(R.mipmap.icon_gan_mao_normal)
                    }
                }
                content.contains("过敏") -> {
                    val warning = mutableListOf("4", "5")
                    if (warning.contains(livingIndexBean.level)) {
                        livingIndexViewHolder.iconView?.setImageResource(R.mipmap.icon_guo_min_tip)
                    } else {
                        livingIndexViewHolder.iconView?.setImageResource(R.mipmap.icon_guo_min_normal)
                    }
                }
                // This branch ignores level and always uses the normal icon.
                content.contains("化妆") -> livingIndexViewHolder.iconView?.setImageResource(R.mipmap.icon_hua_zhuang_normal)
                content.contains("运动") -> {
                    val level = Integer.parseInt(livingIndexBean.level)
                    // The range 10..46 is inclusive, so "10" and "46" both give the tip icon.
                    if (10 <= level && 46 >= level) {
                        livingIndexViewHolder.iconView?.setImageResource(R.mipmap.icon_sport_tip)
                    } else {
                        livingIndexViewHolder.iconView?.setImageResource(R.mipmap.icon_sport_normal)
                    }
                }
                content.contains("旅游") -> {
                    // Only the exact string "5" selects the tip icon.
                    if ("5" == livingIndexBean.level) {
                        livingIndexViewHolder.iconView?.setImageResource(R.mipmap.icon_travel_tip)
                    } else {
                        livingIndexViewHolder.iconView?.setImageResource(R.mipmap.icon_travel_normal)
                    }
                }
                content.contains("交通") -> {
                    val warning = mutableListOf("4", "5")
                    if (warning.contains(livingIndexBean.level)) {
                        livingIndexViewHolder.iconView?.setImageResource(R.mipmap.icon_traffic_tip)
                    } else {
                        livingIndexViewHolder.iconView?.setImageResource(R.mipmap.icon_traffic_normal)
                    }
                }
                content.contains("洗车") -> {
                    // Only the strings "7" and "10" match. Levels between them, such as "8", give
                    // the normal icon.
                    val warning = mutableListOf("7", "10")
                    if (warning.contains(livingIndexBean.level)) {
                        livingIndexViewHolder.iconView?.setImageResource(R.mipmap.icon_xi_che_tip)
                    } else {
                        livingIndexViewHolder.iconView?.setImageResource(R.mipmap.icon_xi_che_normal)
                    }
                }
                else -> livingIndexViewHolder.iconView?.setImageDrawable(null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The getter returns null when items is not a list. Setting the property calls
     * notifyDataSetChanged, which rebinds every row, not only the changed ones.
     */
    var livingIndexes: List<LivingIndexBean>?
        get() = items as? List<LivingIndexBean>
        set(indexes) {
            items = indexes
            notifyDataSetChanged()
        }

    /**
     * Both views are looked up once per holder and are nullable. If the layout lacks an id, the
     * safe calls in onBindViewHolder skip that view.
     */
    class LivingIndexViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val contentView: TextView? = itemView.findViewById(R.id.tvLiving)
        val iconView: ImageView? = itemView.findViewById(R.id.ivLiving)

    }
}
