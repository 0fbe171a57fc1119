package com.dz.business.personal.ui.page.message

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.dz.business.base.personal.PersonalMR
import com.dz.business.base.ui.BaseFragment
import com.dz.business.base.vm.event.VmEvent2
import com.dz.business.personal.data.UserMessageListVo
import com.dz.business.personal.databinding.PersonalMessageCommentFragmentBinding
import com.dz.business.personal.ui.component.MessageItemComp
import com.dz.business.personal.vm.CommentForMessageVM
import com.dz.foundation.network.requester.RequestCallback
import com.dz.foundation.network.requester.RequestException
import com.dz.foundation.ui.view.recycler.RecyclerCell
import com.dz.platform.common.toast.ToastManager

/**
 * One message type's list in MyMessageActivity (argument "type": 1 replies, 2 likes, 3 messages):
 * pulled down it loads from the newest again, at its end it loads the next page; a long press
 * offers to delete the message.
 */
class MessageCommentFragment : BaseFragment<PersonalMessageCommentFragmentBinding, CommentForMessageVM>(),
    MessageItemComp.ItemActionListener {

    companion object {
        fun create(type: Int): MessageCommentFragment = MessageCommentFragment().apply {
            arguments = Bundle().apply { putInt("type", type) }
        }
    }

    override fun initView() {
        mViewBinding.refreshLayout.setEnableLoadMore(true)
    }

    override fun initListener() {
        mViewBinding.refreshLayout.setDzRefreshListener {
            mViewModel.lastId = 0L
            mViewModel.getData()
        }
        mViewBinding.refreshLayout.setDzLoadMoreListener { mViewModel.loadDataMore() }
    }

    override fun initData() {
        mViewModel.type = arguments?.getInt("type") ?: 0
        mViewModel.getData()
    }

    override fun subscribeObserver(lifecycleOwner: LifecycleOwner) {
        super.subscribeObserver(lifecycleOwner)
        mViewModel.messageResult.observe(lifecycleOwner) { result ->
            mViewBinding.rvMessage.removeAllCells()
            mViewBinding.rvMessage.addCells(cells(result?.userMessageList))
            mViewBinding.tvEmpty.text = "暂无消息"
            mViewBinding.tvEmpty.isVisible = result?.userMessageList.isNullOrEmpty()
            mViewBinding.refreshLayout.finishDzRefresh(mViewModel.hasMore)
        }
        mViewModel.moreResult.observe(lifecycleOwner) { result ->
            mViewBinding.rvMessage.addCells(cells(result?.userMessageList))
            mViewBinding.refreshLayout.finishDzLoadMoreSuccess(mViewModel.hasMore)
        }
        mViewModel.bindCallback(lifecycleOwner, object : VmEvent2 {
            override fun onRequestError(e: RequestException, isLoadMoreMode: Boolean) {
                mViewBinding.refreshLayout.finishDzRefresh()
                if (!isLoadMoreMode) {
                    mViewBinding.tvEmpty.text = "加载失败，下拉重试"
                    mViewBinding.tvEmpty.isVisible = true
                }
            }
        })
    }

    private fun cells(list: List<UserMessageListVo>?): List<RecyclerCell<*>> = list.orEmpty().map {
        RecyclerCell<UserMessageListVo>().setViewClass(MessageItemComp::class.java).setViewData(it)
            .setActionListener(this)
    }

    override fun onItemClick(item: UserMessageListVo?, postion: Int) {}

    override fun onItemLongClick(item: UserMessageListVo?, postion: Int) {
        val intent = PersonalMR.getInstance().commonConfirm() ?: return
        intent.setTitle("确认删除这条消息吗？")
        intent.setContent(null)
        intent.setNegativeText("取消")
        intent.setPositiveText("删除")
        intent.setOutsideCancelable(true)
        intent.setOk { delete(item) }
        intent.setBackPress { false }
        intent.start()
    }

    private fun delete(item: UserMessageListVo?) {
        mViewModel.deleteItem(item?.id, object : RequestCallback {
            override fun onSuccess(result: String?) {
                val rv = mViewBinding.rvMessage
                rv.removeCell(rv.allCells.firstOrNull { it.viewData === item })
                if (rv.allCells.isEmpty()) mViewBinding.tvEmpty.isVisible = true
            }

            override fun onFail(throwable: Throwable) {
                ToastManager.showCenterToast(throwable.message ?: "删除失败")
            }
        })
    }

    override fun getPageName(): String = "我的消息"
}
