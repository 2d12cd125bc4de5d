/*
 * An AppCompat edit text that forwards enabled and pressed changes to an AlphaViewHelper and can
 * switch off its text action menu. setDisableMenuAction stops long clicks and selection, sets an
 * IME flag, installs a callback that refuses to start an action mode, and attaches a TouchBlocker;
 * passing false undoes each step.
 */
package com.zalnevan.jbui.alpha

import ui.alpha.AlphaViewHelper
import ui.alpha.TouchBlocker
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText

open class JBUIAlphaEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {
    companion object {
        /**
         * The imeOptions value restored when the menu is enabled again; because it is 0, it also
         * discards any options set in XML.
         */
        const val DEFAULT_FLAGS = 0
    }

    /**
     * Gets defStyleAttr 0 because this class offers only the two-argument constructor.
     */
    val alphaHelper = AlphaViewHelper(this).apply { init(context, attrs, 0) }

    val actionModeCallback = ActionModeCallback()

    fun setChangeAlphaWhenPress(changeAlpha: Boolean) {
        alphaHelper.changeAlphaWhenPress = changeAlpha
    }

    fun setDisableMenuAction(disable: Boolean) {
        val enable = !disable
        isLongClickable = enable
        setTextIsSelectable(enable)
        // IME_FLAG_NO_EXTRACT_UI stops the keyboard from opening its full-screen extracted text
        // editor.
        imeOptions = if (enable) DEFAULT_FLAGS else EditorInfo.IME_FLAG_NO_EXTRACT_UI
        // The insertion callback exists from API 23; older versions get only the selection
        // callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            customInsertionActionModeCallback = if (enable) null else actionModeCallback
        } else {
            customSelectionActionModeCallback = if (enable) null else actionModeCallback
        }
        setOnTouchListener(if (enable) null else TouchBlocker(this, 0))
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The superclass constructor calls this before alphaHelper is assigned.
        @Suppress("SENSELESS_COMPARISON")
        if (alphaHelper != null) alphaHelper.updateAlpha(this, enabled)
    }

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        alphaHelper.applyAlpha(this, pressed)
    }

    fun setChangeAlphaWhenDisable(changeAlpha: Boolean) {
        alphaHelper.setChangeAlphaWhenDisable(changeAlpha)
    }

    /**
     * When onCreateActionMode returns false, the framework abandons the action mode, so no menu
     * appears.
     */
    class ActionModeCallback : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?) = false
        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?) = false
        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?) = false
        override fun onDestroyActionMode(mode: ActionMode?) {}
    }
}
