/*
 * Custom dislike dialog for SDK ads: the SDK base class gets the layout and the list view id, and
 * this class fills that list with the ad's filter words. Callers set the words and listeners
 * before the dialog is shown. A list item click dismisses the dialog and notifies dismissListener
 * and then clickListener. Tapping the personalization prompt or outside the dialog only dismisses
 * it.
 */
package app.ad.csj

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import core.ListUtils
import app.ui.DisplayUtils
import com.bytedance.sdk.openadsdk.FilterWord
import com.bytedance.sdk.openadsdk.PersonalizationPrompt
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView
import dranerel.weather.R

/**
 * 广告不喜欢对话框实现
 */
class DislikeDialog(context: Context) : TTDislikeDialogAbstract(context, R.style.CSJDislikeDialog) {

    var filterWords: ArrayList<FilterWord>? = null

    var personalizationPrompt: PersonalizationPrompt? = null

    private var adapter: FilterWordAdapter? = null

    var clickListener: ClickCallback? = null

    var dismissListener: DismissCallback? = null

    /**
     * Replaces each word that has second-level options with those options, recursively, so [A,
     * B{C, D}] becomes [A, C, D]. Null or empty input gives an empty list.
     */
    private fun flattenFilterWords(filterWords: List<FilterWord>?): List<FilterWord> {
        val result = ArrayList<FilterWord>()
        if (filterWords == null || filterWords.isEmpty()) {
            return result
        }
        for (word in filterWords) {
            if (word.hasSecondOptions()) {
                val secondWords = flattenFilterWords(word.options)
                result.addAll(secondWords)
            } else {
                result.add(word)
            }
        }
        return result
    }

    fun setFilterWords(filterWords: List<FilterWord>?) {
        // The cast holds because flattenFilterWords always builds an ArrayList.
        this.filterWords = flattenFilterWords(filterWords) as ArrayList<FilterWord>
    }

    override fun getLayoutId(): Int {
        return R.layout.dlg_dislike_custom
    }

    override fun getLayoutParams(): ViewGroup.LayoutParams? {
        return null
    }

    /**
     * Tells the base class which list view in dlg_dislike_custom holds the reasons.
     */
    override fun getTTDislikeListViewIds(): IntArray? {
        val TT_DISLIKE_DIALOG_LISTVIEW_ID = R.id.lv_dislike_custom
        return intArrayOf(TT_DISLIKE_DIALOG_LISTVIEW_ID)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The prompt is made visible with personalizationPrompt's name. That name is null text
        // when no prompt was set.
        val tv_personalize_prompt: TextView? = findViewById(R.id.tv_personalize_prompt)
        tv_personalize_prompt?.let { personalizePrompt ->
            personalizePrompt.visibility = View.VISIBLE
            personalizePrompt.text = personalizationPrompt?.name
            personalizePrompt.setOnClickListener {
                dismiss()
            }
        }

        val list: TTDislikeListView? = findViewById(R.id.lv_dislike_custom)
        adapter = FilterWordAdapter()
        list?.setAdapter(adapter)
        // Every item leads to the same calls, and which word was picked is not passed on.
        list?.setOnItemClickListener { _, _, _, _ ->
            dismiss()
            dismissListener?.onDismiss()
            clickListener?.onClick()
        }

        //点击外部可取消
        setCanceledOnTouchOutside(true)
    }

    interface ClickCallback {
        fun onClick()
    }

    interface DismissCallback {

        fun onDismiss()
    }

    private inner class FilterWordAdapter : BaseAdapter() {
        private val paddingPx: Int = DisplayUtils.dpToPx(15f).toInt()
        override fun getCount(): Int {
            // Gives 0 rows when no words were set.
            return filterWords?.size ?: 0
        }

        override fun getItem(position: Int): FilterWord? {
            return filterWords?.let { ListUtils.getItemAt(it, position) }
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        @SuppressLint("SetTextI18n")
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
            val tv = TextView(context)
            tv.setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
            tv.setTextColor(Color.BLACK)
            tv.gravity = Gravity.CENTER

            // A missing item shows as an empty row.
            tv.text = getItem(position)?.name ?: ""
            return tv
        }

    }

    companion object {
        const val defaultFlag = 0
    }
}
