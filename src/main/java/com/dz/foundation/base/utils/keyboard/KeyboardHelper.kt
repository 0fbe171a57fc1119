package com.dz.foundation.base.utils.keyboard

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager

/**
 * Watches the soft keyboard of the window a view is attached to: the keyboard height is how far
 * the visible bottom of the window rises above the bottom recorded with the keyboard closed.
 * Listeners hear when it opens, changes height and closes; the last height is kept for all.
 */
class KeyboardHelper(listener: KeyboardListener?) {
    interface KeyboardListener {
        fun onKeyboardOpened(height: Int)

        fun onKeyboardHeightChanged(oldHeight: Int, newHeight: Int)

        fun onKeyboardClosed()
    }

    private val listeners = mutableListOf<KeyboardListener>()
    private var root: View? = null
    private var windowBottom = 0
    private var keyboardHeight = 0

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { onLayout() }

    init {
        listener?.let { listeners.add(it) }
    }

    fun addListener(listener: KeyboardListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun attachTo(view: View) {
        dismissPopup()
        root = view.rootView
        root?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }

    /** Notes the visible bottom of the window now, taken as the bottom with the keyboard closed. */
    fun recordWindowBottom() {
        visibleBottom()?.let { windowBottom = it }
    }

    /** Stops watching. */
    fun dismissPopup() {
        root?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        root = null
    }

    private fun visibleBottom(): Int? {
        val view = root ?: return null
        val rect = Rect()
        view.getWindowVisibleDisplayFrame(rect)
        return rect.bottom
    }

    private fun onLayout() {
        val bottom = visibleBottom() ?: return
        if (windowBottom == 0 || bottom > windowBottom) windowBottom = bottom
        val height = windowBottom - bottom
        val old = keyboardHeight
        if (height > MIN_KEYBOARD_HEIGHT) {
            keyboardHeight = height
            savedKeyboardHeight = height
            if (old == 0) listeners.toList().forEach { it.onKeyboardOpened(height) }
            else if (old != height) listeners.toList().forEach { it.onKeyboardHeightChanged(old, height) }
        } else if (old != 0) {
            keyboardHeight = 0
            listeners.toList().forEach { it.onKeyboardClosed() }
        }
    }

    companion object {
        /** A smaller rise (px) is a bar, not a keyboard. */
        private const val MIN_KEYBOARD_HEIGHT = 150

        @Volatile
        private var savedKeyboardHeight = 0

        @JvmStatic
        fun getSavedKeyboardHeight(): Int = savedKeyboardHeight

        @JvmStatic
        fun showSoftKeyboard(view: View) {
            view.requestFocus()
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }

        @JvmStatic
        fun hideSoftKeyboard(view: View) {
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
        }

        @JvmStatic
        fun hideKeyboardFor(view: View) = hideSoftKeyboard(view)
    }
}
