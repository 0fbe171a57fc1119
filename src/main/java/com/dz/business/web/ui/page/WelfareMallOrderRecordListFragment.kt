/*
 * Shows welfare mall order records for a status read from the fragment arguments, loading pages
 * through the view model and rendering each OrderListResult. Pull-to-refresh and every onResume
 * request a refresh, and the footer requests more; dispatchResult turns each result into order
 * cells behind a header cell, or into error and empty placeholders. Each order cell's item view
 * model sends claim clicks to claimReward. The claim result then shows a coin toast, plays a sound
 * and marks that order finished in place. A refresh rebuilds the list with the header first, so an
 * item count of 1 or less means no orders are shown.
 */
package com.dz.business.web.ui.page

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.dz.business.base.ui.BaseLazyFragment
import com.dz.business.base.utils.Playgoldvoice
import com.dz.business.web.R
import com.dz.business.web.data.OrderRecordItem
import com.dz.business.web.databinding.WebWelfareMallOrderRecordListFragmentBinding
import com.dz.business.web.vm.OrderListResult
import com.dz.business.web.vm.WelfareMallOrderRecordListFragmentVM
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.ui.view.recycler.DzRecyclerView
import com.dz.foundation.ui.view.recycler.RecyclerCell2
import com.dz.platform.common.toast.ToastManager

/**
 * 福利商城订单记录列表 Fragment。
 *
 * 根据 gold_status 参数展示对应状态的订单列表，支持下拉刷新和加载更多。
 */
class WelfareMallOrderRecordListFragment :
    BaseLazyFragment<WebWelfareMallOrderRecordListFragmentBinding, WelfareMallOrderRecordListFragmentVM>() {

    private val TAG: String = "WelfareMallOrderRecordListFragment"

    override fun getPageLazyTag(): PageLazyTag = PageLazyTag.FRAGMENT_WELFARE_MALL_ORDER_RECORD

    override fun initData() {
        // A missing or negative gold_status becomes null. For example, the -1 written by
        // createFragment for a null status gives null, and 2 stays 2.
        mViewModel.setStatus(
            arguments?.getInt("gold_status", -1)
                ?.takeIf { it >= 0 }
        )
    }

    override fun initView() {
        mViewBinding.refreshLayout.apply {
            whenDataNotFullShowFooter = false
            setShowFooter(true)
            setDzLoadMoreListener {
                LogUtil.logDebug(TAG, "加载更多")
                mViewModel.loadOrders(isRefresh = false)
            }
            setDzRefreshListener {
                LogUtil.logDebug(TAG, "刷新")
                mViewModel.loadOrders(isRefresh = true)
            }
        }
        mViewBinding.recyclerView.apply {
            // With no item animator, the notifyItemChanged in markOrderFinished rebinds the row
            // without a change animation.
            setItemAnimator(null)
            // The header is added before any data arrives, and dispatchResult adds it again after
            // clearing the list on each refresh.
            addCell(
                RecyclerCell2<Any>().setViewClass(WelfareMallOrderRecordHeaderComp::class.java).setViewData(Unit)
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so claim states are current after returning from another page.
        mViewModel.loadOrders(isRefresh = true)
    }

    override fun initListener() {
    }

    override fun subscribeObserver(lifecycleOwner: LifecycleOwner) {
        super.subscribeObserver(lifecycleOwner)
        mViewModel.apply {
            getOrderRecordsLiveData().observe(lifecycleOwner) { result ->
                dispatchResult(result)
            }
            // The pair holds the order id first and the coin amount second.
            getClaimResultLiveData().observe(lifecycleOwner) { data ->
                ToastManager.showIconWithRes(
                    "+${data.second} 金币",
                    1,
                    R.drawable.web_gain_coin,
                    R.dimen.common_dp50,
                    R.dimen.common_dp46,
                    1
                )
                Playgoldvoice.play(requireActivity())
                markOrderFinished(data.first)
            }
            getClaimMessageLiveData().observe(lifecycleOwner) { msg ->
                ToastManager.showTextIfActive(msg)
            }
        }
    }

    /**
     * 处理订单列表数据加载结果，更新 RecyclerView 和空态/错误状态。
     *
     * - 刷新时清空列表并重新添加头部后再添加订单；加载更多时追加。
     * - 失败时提示错误，列表中只剩头部时展示可重试的错误占位。
     * - 成功后关闭占位，刷新结果为空时展示空态。
     */
    private fun dispatchResult(result: OrderListResult) {
        // Only a refresh stops the refresh indicator, but the load-more footer is finished for
        // every result and updated with hasMore.
        if (result.isRefresh) {
            mViewBinding.refreshLayout.finishDzRefresh()
        }
        mViewBinding.refreshLayout.finishDzLoadMoreSuccess(result.hasMore, hasMoreFinishText = true)
        mViewBinding.recyclerView.apply {
            val error = result.error
            if (error != null) {
                ToastManager.showTextIfActive(error.message ?: "加载订单列表失败")
                // A count of 1 or less means only the header is shown, so a retry placeholder
                // replaces the empty list. When orders are already listed, only the toast appears
                // and they stay.
                if ((adapter?.itemCount ?: 0) <= 1) {
                    mViewModel.statusPoster().setError(error).setActionText("重新加载")
                        .setActionListener { mViewModel.loadOrders(isRefresh = true) }.post()
                }
                return
            }
            // Clears any earlier error or empty placeholder before new data is rendered.
            mViewModel.statusPoster().dismiss().post()
            val newItems: List<OrderRecordItem> = result.list.orEmpty()
            if (result.isRefresh) {
                removeAllCells()
                addCell(RecyclerCell2<Any>().setViewClass(WelfareMallOrderRecordHeaderComp::class.java).setViewData(Unit))
                addOrderCells(this, newItems)
                // Counts only items that are not "created", matching the filter in addOrderCells.
                // A refresh returning two "created" items adds no cells and shows the empty state.
                // An empty load-more result never shows it.
                if (newItems.none { it.flowPoint != "created" }) {
                    mViewModel.statusPoster().empty().setDescription("暂无相关订单记录").post()
                }
            } else {
                addOrderCells(this, newItems)
            }
        }
    }

    /**
     * 将订单列表数据转换为 RecyclerCell 添加到 RecyclerView。
     *
     * `flowPoint == "created"` 的条目不展示。
     */
    private fun addOrderCells(recyclerView: DzRecyclerView, list: List<OrderRecordItem>) {
        val cells = list.filter { it.flowPoint != "created" }
            .map { item ->
                val itemVM = OrderRecordItemVM(
                    item = item,
                    onClaimClick = { orderId -> mViewModel.claimReward(orderId) }
                )
                RecyclerCell2<Any>()
                    .setViewClass(WelfareMallOrderRecordItemComp::class.java)
                    .setViewData(itemVM)
            }
        recyclerView.addCells(cells)
    }

    /**
     * 将指定 orderId 的订单的 goldStatus 置为 "finish"，并刷新对应条目。
     */
    private fun markOrderFinished(orderId: String) {
        val recyclerView = mViewBinding.recyclerView
        val allCells = recyclerView.allCells ?: return
        for ((index, cell) in allCells.withIndex()) {
            // The header cell holds Unit, so the safe cast skips it.
            val itemVM = cell.getViewData() as? OrderRecordItemVM ?: continue
            if (itemVM.item.orderId != orderId) continue
            // Changes the shared item object, so the rebind reads the new status; only the first
            // matching order is updated.
            itemVM.item.goldStatus = "finish"
            // The cell's index in allCells is used as the adapter position.
            recyclerView.adapter?.notifyItemChanged(index)
            return
        }
    }

    companion object Factory {

        /** 创建并初始化该 fragment */
        fun createFragment(status: Int?): WelfareMallOrderRecordListFragment {
            return WelfareMallOrderRecordListFragment().apply {
                arguments = Bundle().apply {
                    // A null status is stored as -1, which initData turns back into null.
                    putInt("gold_status", status ?: -1)
                }
            }
        }
    }
}
