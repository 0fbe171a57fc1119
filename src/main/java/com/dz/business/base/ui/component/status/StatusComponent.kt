package com.dz.business.base.ui.component.status

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.dz.business.base.R
import com.dz.business.base.databinding.BbaseStatusCompBinding
import com.dz.business.base.vm.PageStatus
import com.dz.foundation.base.utils.DensityUtil
import com.dz.platform.common.base.ui.component.UIConstraintComponent

/**
 * The status layer of a page: it covers the page's content (below an anchor view when bellow is
 * set) while the page loads, is empty or failed, and goes away otherwise.
 */
class StatusComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    UIConstraintComponent<BbaseStatusCompBinding, PageStatus>(context, attrs) {
    private var container: ViewGroup? = null
    private var anchor: View? = null

    companion object {
        /** The status layer of a fragment, laid over the fragment's root view. */
        @JvmStatic
        fun create(fragment: Fragment): StatusComponent =
            StatusComponent(fragment.requireContext()).apply { container = fragment.view as? ViewGroup }

        /** The status layer of an activity, laid over its content view. */
        @JvmStatic
        fun create(activity: Activity): StatusComponent =
            StatusComponent(activity).apply { container = activity.findViewById(android.R.id.content) }
    }

    override fun initView() {
        visibility = View.GONE
    }

    override fun initListener() {}

    override fun initData() {}

    /** The layer starts below this view, which stays visible. */
    fun bellow(view: View): StatusComponent {
        anchor = view
        return this
    }

    fun background(colorRes: Int): StatusComponent {
        mViewBinding.llStatus.setBackgroundResource(colorRes)
        return this
    }

    override fun bindData(data: PageStatus?) {
        super.bindData(data)
        val status = data?.status ?: PageStatus.STATUS_DISMISS
        if (status == PageStatus.STATUS_DISMISS || status == PageStatus.STATUS_SUCCESS) {
            visibility = View.GONE
            return
        }
        attach()
        visibility = View.VISIBLE
        val loading = status == PageStatus.STATUS_LOADING
        mViewBinding.pbLoading.visibility = if (loading) View.VISIBLE else View.GONE
        mViewBinding.ivStatus.visibility = if (loading) View.GONE else View.VISIBLE
        val action = data?.action
        mViewBinding.tvRefresh.visibility = if (action != null) View.VISIBLE else View.GONE
        if (action != null) {
            data.actionText?.let { mViewBinding.tvRefresh.text = it }
            data.actionTextColor?.let { mViewBinding.tvRefresh.setTextColor(it) }
            data.actionBgRes?.let { mViewBinding.tvRefresh.setBackgroundResource(it) }
            data.actionWidth?.let { mViewBinding.tvRefresh.layoutParams.width = DensityUtil.dp2px(it) }
            mViewBinding.tvRefresh.setOnClickListener { action() }
        }
        mViewBinding.tvDes.text = data?.message ?: when (status) {
            PageStatus.STATUS_EMPTY, PageStatus.STATUS_DATA_EMPTY -> context.getString(R.string.bbase_empty)
            else -> ""
        }
    }

    private fun attach() {
        val parent = container ?: return
        if (this.parent == null) {
            parent.addView(this, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        anchor?.let { view ->
            view.post {
                (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    it.topMargin = view.bottom
                    layoutParams = it
                }
            }
        }
    }
}
