/*
 * Shows one entry of the user's feedback list. bindData fills the text, time and reply status from
 * a FeedbackListBean. A click on the whole row hides the new-reply marker and hands the bound item
 * to the FeedbackActionListener stored in mActionListener. Both bindData and the click set the
 * marker's visibility, and whichever runs last wins. Exposure callbacks are forwarded unchanged to
 * RecyclerExposeHelper.
 */
package com.dz.business.personal.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.personal.R
import com.dz.business.personal.data.FeedbackListBean
import com.dz.business.personal.databinding.PersonalMyFeedBackItemCompBinding
import com.dz.foundation.ui.view.custom.ActionListener
import com.dz.foundation.ui.view.custom.ActionListenerOwner
import com.dz.foundation.ui.view.recycler.DzRecyclerView
import com.dz.foundation.ui.view.recycler.RecyclerCell2
import com.dz.foundation.ui.view.recycler.RecyclerExposeHelper
import com.dz.platform.common.base.ui.component.UIConstraintComponent

/**
 * 意见箱
 */
class MyFeedBackItemComp @JvmOverloads constructor(
    mContext: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int? = 0
) : UIConstraintComponent<PersonalMyFeedBackItemCompBinding, FeedbackListBean>(
    mContext, attr, defStyleAttr!!
), ActionListenerOwner<MyFeedBackItemComp.FeedbackActionListener> {

    /**
     * Receives the bound bean, which is null if the row is clicked before any data has been bound.
     */
    interface FeedbackActionListener : ActionListener {
        fun onFeedbackClicked(item: FeedbackListBean?)
    }

    override var mActionListener: FeedbackActionListener? = null

    override fun initData() {
    }

    override fun initListener() {
        // The whole component is the click target. The marker is hidden first, so the row looks
        // read at once even when no listener is set.
        registerClickAction(this) {
            mViewBinding.ivTips.visibility = GONE
            mActionListener?.onFeedbackClicked(mData)
        }
    }

    override fun bindData(bean: FeedbackListBean?) {
        super.bindData(bean)
        // Null data returns early and leaves the previous row content in place.
        bean ?: return
        mViewBinding.tvTitle.text = bean.feedbackContent
        mViewBinding.tvTime.text = bean.ctime
        // answerStatus 0 shows the to-be-replied text with no marker. Any other value shows the
        // replied text, and only 1 also shows the marker, so a status of 2 reads as replied
        // without it.
        if (bean.answerStatus == 0) {
            mViewBinding.tvReplay.text = context.getString(R.string.personal_to_be_replied_to)
            mViewBinding.ivTips.visibility = GONE
        } else {
            mViewBinding.tvReplay.text = context.getString(R.string.personal_replied)
            mViewBinding.ivTips.visibility = if (bean.answerStatus == 1) VISIBLE else GONE
        }
    }

    override fun initView() {
    }

    //------------------------------------以下为曝光代码实现------------------------------------
    override fun decideExposeView() {
        // Exposure handling has no logic of its own. Each override passes this view to the
        // matching RecyclerExposeHelper call.
        RecyclerExposeHelper.decideExposeView(this)
    }

    override fun getNestRecyclerView(parentDzRecyclerViewItem: View?): DzRecyclerView? {
        return RecyclerExposeHelper.getNestRecyclerView(this, parentDzRecyclerViewItem)
    }

    override fun getRecyclerCell(): RecyclerCell2<*>? {
        return RecyclerExposeHelper.getRecyclerCell(this)
    }

    override fun getRecyclerView(): DzRecyclerView? {
        return RecyclerExposeHelper.getRecyclerView(this)
    }

    override fun getRecyclerViewItemPosition(): Int {
        return RecyclerExposeHelper.getRecyclerViewItemPosition(this)
    }

    override fun nestExpose(dzRecyclerView: DzRecyclerView?) {
        RecyclerExposeHelper.nestExpose(this, dzRecyclerView)
    }

    override fun onCreateRecyclerViewItem(
        recyclerView: DzRecyclerView?,
        parent: View?
    ): RecyclerView.LayoutParams? {
        return RecyclerExposeHelper.onCreateRecyclerViewItem(this, recyclerView, parent)
    }

    override fun onExpose(isExpose: Boolean) {
        RecyclerExposeHelper.onExpose(this, isExpose)
    }

}
