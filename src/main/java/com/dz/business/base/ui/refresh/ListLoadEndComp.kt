package com.dz.business.base.ui.refresh

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.dz.business.base.R
import com.dz.foundation.ui.view.custom.ActionListener
import com.dz.foundation.ui.view.custom.ActionListenerOwner
import com.dz.foundation.ui.view.recycler.DzRecyclerViewItem

/** The load-more footer cell of DzSmartRefreshLayout's list: its state as text; a failed load retries on tap. */
class ListLoadEndComp(context: Context) : FrameLayout(context), DzRecyclerViewItem<LoadFooterInfo>,
    ActionListenerOwner<ListLoadEndComp.OnReLoadListener> {

    interface OnReLoadListener : ActionListener {
        fun onReLoad()
    }

    override var mActionListener: OnReLoadListener? = null

    private var loadStatus = 0

    private val textView = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
    }

    init {
        val height = (48 * resources.displayMetrics.density).toInt()
        addView(textView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
        setOnClickListener {
            if (loadStatus == 1) mActionListener?.onReLoad()
        }
    }

    override fun onBindRecyclerViewItem(model: LoadFooterInfo?, position: Int) {
        loadStatus = model?.loadStatus ?: 0
        textView.visibility = if (loadStatus == 4) GONE else VISIBLE
        textView.text = model?.text ?: when (loadStatus) {
            0 -> context.getString(R.string.bbase_list_loading)
            1 -> context.getString(R.string.bbase_list_load_fail)
            2 -> context.getString(R.string.bbase_list_no_more)
            3 -> context.getString(R.string.bbase_list_load_more)
            5 -> context.getString(R.string.bbase_rv_end)
            else -> ""
        }
    }
}
