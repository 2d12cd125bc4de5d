/*
 * Extends an edit text with a clear icon in the right compound drawable slot and focus-dependent
 * backgrounds. In init the view registers itself as its own focus listener and text watcher. As a
 * result the icon shows only while the field is focused and not empty, and a touch released on the
 * icon empties the text. Backgrounds come from the ClearEditTextStyle attributes, where 0 means
 * none and leaves the background unchanged.
 */
package com.zalnevan.weather.home.module.main.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

import com.zalnevan.weather.R.styleable

import dranerel.weather.R

class ClearEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = android.R.attr.editTextStyle): AppCompatEditText(context, attrs, defStyle), View.OnFocusChangeListener, TextWatcher {

    /**
     * 删除按钮的引用
     */
    private var clearIcon: Drawable? = null

    /**
     * Mirrors the focus state so that onTextChanged shows the icon only while the field is
     * focused.
     */
    private var focused = false

    /**
     * 编辑框在焦点状态下的背景资源
     */
    private var focusedBackgroundRes = 0

    /**
     * 编辑框在非焦点状态下的背景资源
     */
    private var unfocusedBackgroundRes = 0


    init {
        // Index 2 is the right drawable, so a right drawable set in the layout replaces the
        // default icon.
        clearIcon = compoundDrawables[2]
        if (clearIcon == null) {
            clearIcon = ContextCompat.getDrawable(context, R.mipmap.icon_edit_clear_close)
        }

        context.obtainStyledAttributes(attrs, styleable.ClearEditTextStyle).run {
            focusedBackgroundRes = getResourceId(styleable.ClearEditTextStyle_focusBg, focusedBackgroundRes)
            unfocusedBackgroundRes = getResourceId(styleable.ClearEditTextStyle_unfocusBg, unfocusedBackgroundRes)
        }
        // setCompoundDrawables uses the bounds already on the drawable, so the intrinsic size must
        // be set before the icon is first shown.
        clearIcon!!.setBounds(0, 0, clearIcon!!.intrinsicWidth, clearIcon!!.intrinsicHeight)
        // 默认不显示清除按钮
        setClearIconVisible(false)
        onFocusChangeListener = this
        addTextChangedListener(this)
    }

    /**
     * 隐藏/显示清除按钮
     */
    private fun setClearIconVisible(visible : Boolean) {
        setCompoundDrawables(compoundDrawables[0],compoundDrawables[1],if (visible)clearIcon else null,compoundDrawables[3])
    }

    /**
     * 当输入框焦点发生变化时，动态改变输入框的背景
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        focused = hasFocus
        if (hasFocus) {
            if (focusedBackgroundRes > 0) {
                v.setBackgroundResource(focusedBackgroundRes)
            }
            setClearIconVisible(text != null && text!!.isNotEmpty())
        } else {
            // A field that loses focus while it still holds text keeps the focused background.
            if (text!!.isNotEmpty()) {
                if (focusedBackgroundRes > 0) {
                    v.setBackgroundResource(focusedBackgroundRes)
                }
            } else {
                if (unfocusedBackgroundRes > 0) {
                    v.setBackgroundResource(unfocusedBackgroundRes)
                }
            }
            setClearIconVisible(false)
        }
    }

    /**
     * 当输入框里面内容发生变化的时候回调的方法
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (focused) {
            setClearIconVisible(s.isNotEmpty())
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && compoundDrawables[2] != null) {
            // The hit zone is the band between the text area's right edge and the right padding,
            // which is the icon plus its drawable padding. The event still goes to super, so
            // normal touch handling continues.
            val touchable = event.x > (width - totalPaddingRight) && (event.x < (width - paddingRight))
            if (touchable) {
                setText("")
            }
        }
        return super.onTouchEvent(event)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}


    override fun afterTextChanged(s: Editable) {}

}
