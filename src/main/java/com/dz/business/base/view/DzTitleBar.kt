package com.dz.business.base.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.dz.business.base.R

/** A page's title bar: a back arrow (finishes the page unless a listener is set) and the title (setTitle, or the layout's app:title). */
class DzTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val density = resources.displayMetrics.density
    private val backView = ImageView(context).apply {
        setImageResource(R.drawable.bbase_arrow_back)
        val padding = (12 * density).toInt()
        setPadding(padding, padding, padding, padding)
        setOnClickListener { (context as? Activity)?.finish() }
    }
    private val titleView = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
    }

    init {
        val height = (48 * density).toInt()
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, height))
        addView(backView, LayoutParams(height, height, Gravity.START or Gravity.CENTER_VERTICAL))
        val array = context.obtainStyledAttributes(attrs, R.styleable.DzTitleBar)
        setTitle(array.getText(R.styleable.DzTitleBar_title))
        array.recycle()
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun setBackArrowImageResource(@DrawableRes resId: Int) {
        backView.setImageResource(resId)
    }

    fun setOnClickBackListener(listener: (android.view.View) -> Unit) {
        backView.setOnClickListener(listener)
    }
}
