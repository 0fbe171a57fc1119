/*
 * Moves load-more for a SmartRefreshLayout from the library's own footer into a footer cell
 * appended to a DzRecyclerView. onFinishInflate takes over any load-more enabled in the layout,
 * builds the footer cell and adds touch and scroll listeners that fire loadListener when an upward
 * swipe comes to rest at the bottom. The finish methods then remove, add or update the footer
 * through addOrChangeLoadFooter. currentFooterStatus and hasMore are shared by the scroll trigger
 * and those methods, so a new load starts only after the previous one has been finished with a
 * status other than 0.
 */
package com.dz.business.base.ui.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.ui.view.recycler.DzRecyclerView
import com.dz.foundation.ui.view.recycler.RecyclerCell2
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator
import com.scwang.smart.refresh.layout.listener.DefaultRefreshInitializer

/**
 * 添加footer到列表里面
 */
class DzSmartRefreshLayout : SmartRefreshLayout {

    // 是否由列表footer处理加载更多
    internal var dzLoadMoreEnable = false

    /**
     * Set only when the refresh content is a DzRecyclerView; while null, every footer operation
     * does nothing.
     */
    private var dzRecyclerView: DzRecyclerView? = null

    /**
     * Created in onFinishInflate, so the footer methods must not run before inflation.
     */
    private lateinit var loadEndCell: RecyclerCell2<LoadFooterInfo>

    internal var loadListener: ((DzSmartRefreshLayout) -> Unit)? = null

    // 数据没有满屏的时候 是否显示footer
    var whenDataNotFullShowFooter = false

    // 是否加载完毕后 隐藏底部
    var hideFootWhenNoMore = false

    // 是否正在添加footer
    var isAddFooterIng = false

    // 是否还有更多
    internal var hasMore = true

    /**
     * When false, addOrChangeLoadFooter never adds the footer, though it still updates one that is
     * already in the list.
     */
    private var showFooterFlag = true

    // 当前footer状态
    internal var currentFooterStatus = 3

    /**
     * When true, an in-place footer update is followed by requestLayout on the list.
     */
    var isRefreshLayout = true
    private val reLoadListener = ReLoadListener()

    private inner class ReLoadListener : ListLoadEndComp.OnReLoadListener {
        override fun onReLoad() {
            // Status 0 is what isLoading reports as loading; it also blocks the scroll trigger
            // until a finish call replaces it.
            addOrChangeLoadFooter(0)
            loadListener?.let { it(this@DzSmartRefreshLayout) }
        }
    }

    fun setDzLoadMoreListener(listener: (DzSmartRefreshLayout) -> Unit) {
        loadListener = listener
    }

    fun setDzRefreshListener(listener: (DzSmartRefreshLayout) -> Unit) {
        // Wraps the callback so the listener receives this layout rather than the library's
        // RefreshLayout interface.
        super.setOnRefreshListener { refreshLayout: RefreshLayout ->
            listener(
                this
            )
        }
    }

    override fun setEnableLoadMore(enabled: Boolean): RefreshLayout {
        dzLoadMoreEnable = enabled
        // Stores the flag for the list footer and always turns off the library's own load-more
        // footer.
        return super.setEnableLoadMore(false)
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)


    private fun addOrChangeLoadFooter(
        loadStatus: Int,
        text: String? = null
    ) {
        // A repeated request for the same status is dropped while an add is still pending, so the
        // delayed add below cannot be queued twice.
        if (isAddFooterIng && currentFooterStatus == loadStatus) return
        isAddFooterIng = true
        currentFooterStatus = loadStatus
        // The result is null when there is no list, and null is not -1, so that case takes the
        // update branch and only clears the flag.
        val index = dzRecyclerView?.allCells?.indexOf(loadEndCell)
        if (index != -1) {
            // 更新
            LogUtil.logDebug("DzSmartRefreshLayout", "更新 状态为$loadStatus")
            dzRecyclerView?.updateCell(loadEndCell, LoadFooterInfo(loadStatus, text))
            if (isRefreshLayout) dzRecyclerView?.requestLayout()
            isAddFooterIng = false
            return
        }

        LogUtil.logDebug("DzSmartRefreshLayout", "添加状态为$loadStatus")

        if (showFooterFlag) {
            // 数据没有充满 直接添加
            if (whenDataNotFullShowFooter) {
                dzRecyclerView?.let {
                    loadEndCell.setData(LoadFooterInfo(loadStatus, text))
                    it.addCell(loadEndCell)
                }
                isAddFooterIng = false
                return
            }

            // The 5 ms delay lets the list lay out its new items before its fullness is measured.
            dzRecyclerView?.postDelayed({
                val isFull = dzRecyclerView?.let {
                    LogUtil.logDebug(
                        "DzSmartRefreshLayout",
                        "Range  = ${it.computeVerticalScrollRange()}   Extent = ${it.computeVerticalScrollExtent()}"
                    )
                    // The list is full when its content is taller than the visible area, for
                    // example range 2000 minus extent 1800 gives 200; equal values give 0 and no
                    // footer.
                    it.computeVerticalScrollRange() - it.computeVerticalScrollExtent() > 0
                }
                LogUtil.logDebug("DzSmartRefreshLayout", "isFull  = $isFull")

                if (isFull == true) {
                    LogUtil.logDebug("DzSmartRefreshLayout", "满屏 添加状态为$loadStatus")
                    dzRecyclerView?.let {
                        loadEndCell.setData(LoadFooterInfo(loadStatus, text))
                        it.addCell(loadEndCell)
                    }
                } else {
                    LogUtil.logDebug("DzSmartRefreshLayout", "不满屏，不添加")
                }
                // Cleared only inside the delayed block, so the guard at the top stays active
                // until the decision is made.
                isAddFooterIng = false
            }, 5)
        } else {
            isAddFooterIng = false
        }

    }

    private fun removeLoadFooter() {
        try {
            // Every footer cell is collected first, so duplicates are removed too and the list is
            // not changed while it is being filtered.
            val cells = dzRecyclerView?.allCells?.filter {
                it.viewClass == ListLoadEndComp::class.java
            }
            if (!cells.isNullOrEmpty()) {
                LogUtil.logDebug("DzSmartRefreshLayout", "移除 ${cells.size}个footer")
                for (i in cells.indices) {
                    dzRecyclerView?.removeCell(cells[i])
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 加载更多失败
     */
    fun finishDzLoadMoreFail() {
        // hasMore is set back to true so that a later bottom scroll can retry, once the footer no
        // longer shows status 0.
        hasMore = true
        dzRecyclerView?.postDelayed({
            addOrChangeLoadFooter(1)
        }, 10)
    }

    fun finishDzLoadMoreSuccess(
        hasMore: Boolean,
        text: String? = null,
        hasMoreFinishText: Boolean? = false
    ) {
        // Because the old footer is removed first, the new one goes through the add path and its
        // fullness check rather than an in-place update.
        removeLoadFooter()
        this.hasMore = hasMore
        if (hasMore) {
            addOrChangeLoadFooter(3, text)
        } else {
            addOrChangeLoadFooter(
                when {
                    // hideFootWhenNoMore is checked before hasMoreFinishText, so 4 wins when both
                    // apply.
                    hideFootWhenNoMore -> 4
                    hasMoreFinishText == true -> 5
                    else -> 2
                }, text
            )
        }
    }

    fun finishLoadMoreSuccess(
        hasMore: Boolean,
        hasMoreFinishText: Boolean? = false
    ) {
        this.hasMore = hasMore
        // Only when more data remains is the footer removed before it is re-added; otherwise the
        // existing footer is updated in place.
        if (hasMore) {
            removeLoadFooter()
            addOrChangeLoadFooter(3, null)
        } else {
            addOrChangeLoadFooter(
                when {
                    hideFootWhenNoMore -> 4
                    hasMoreFinishText == true -> 5
                    else -> 2
                }, null
            )
            if (hideFootWhenNoMore) {
                // Runs after the status change, so a footer already in the list is removed at
                // once.
                removeLoadFooter()
            }
        }
    }

    /**
     * @param hasMore 还有没有更多
     */
    fun finishDzRefresh(
        hasMore: Boolean?,
        hasMoreFinishText: Boolean? = false,
        text: String? = null
    ) {
        // A null hasMore finishes the refresh without touching the footer or hasMore.
        if (hasMore == null) {
            finishDzRefresh()
            return
        }
        this.hasMore = hasMore
        if (dzLoadMoreEnable) {
            removeLoadFooter()
            // hasMore is checked first, so 3 is used whenever more data remains, whatever the hide
            // and text flags say.
            addOrChangeLoadFooter(
                when {
                    hasMore -> 3
                    hideFootWhenNoMore -> 4
                    hasMoreFinishText == true -> 5
                    else -> 2
                }, text
            )
        } else {
            removeLoadFooter()
        }
        finishRefresh()
    }

    fun finishDzRefresh() {
        finishRefresh()
    }


    override fun onFinishInflate() {
        super.onFinishInflate()

        val contentView = mRefreshContent.getView()
        if (contentView is DzRecyclerView) {
            dzRecyclerView = contentView
            // Shared between the touch and scroll listeners, which are registered together on the
            // same list.
            var startY = 0f
            var isPulling = false
            // 记录手指抬起时是否向上滑动
            contentView.addOnItemTouchListener(
                object : RecyclerView.SimpleOnItemTouchListener() {
                    override fun onInterceptTouchEvent(
                        rv: RecyclerView,
                        e: MotionEvent
                    ): Boolean {
                        when (e.action) {
                            MotionEvent.ACTION_DOWN -> {
                                startY = e.y
                                isPulling = false
                            }
                            MotionEvent.ACTION_POINTER_UP,
                            MotionEvent.ACTION_UP -> isPulling = e.y < startY
                            MotionEvent.ACTION_CANCEL -> isPulling = false
                            else -> {
                            }
                        }
                        // Returning false only watches the gesture and leaves the touch with the
                        // list.
                        return false
                    }
                }
            )

            // 上滑到底部停止时触发加载更多
            contentView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // A status of 0 means a load is already running, so the listener is not
                        // called again.
                        if (isPulling && dzLoadMoreEnable && hasMore && currentFooterStatus != 0) {
                            val distance = recyclerView.run {
                                // Visible height plus scrolled offset reaching the total range
                                // means the bottom is shown; extent 1800 plus offset 2200 against
                                // range 4000 gives 4000 >= 4000 and triggers.
                                computeVerticalScrollExtent() + computeVerticalScrollOffset()
                            }
                            val range = recyclerView.computeVerticalScrollRange()

                            if (distance >= range) {
                                LogUtil.logDebug("DzSmartRefreshLayout", "滑动到底触发加载")
                                addOrChangeLoadFooter(0)
                                loadListener?.let { it(this@DzSmartRefreshLayout) }
                            }
                        }
                    }
                }
            })
        } else if (mEnableLoadMore) {
            // Load-more needs a DzRecyclerView for its footer, so any other content with load-more
            // on fails when inflated.
            throw RuntimeException("DzSmartRefreshLayout 不支持非DzRecyclerView开启加载更多 ")
        }
        if (mEnableLoadMore) {
            // 布局中开启的加载更多改由列表footer处理
            dzLoadMoreEnable = true
            // Moves the layout attribute to dzLoadMoreEnable and keeps the library footer off, as
            // setEnableLoadMore does.
            mEnableLoadMore = false
        } else {
            dzLoadMoreEnable = false
        }

        loadEndCell = RecyclerCell2<LoadFooterInfo>().apply {
            setCellClass(ListLoadEndComp::class.java)
            setData(LoadFooterInfo(0))
            val recyclerView = dzRecyclerView
            // In a grid the footer spans every column so that it fills a whole row.
            if (recyclerView?.getLayoutManager() is GridLayoutManager) {
                (recyclerView?.getLayoutManager() as? GridLayoutManager)?.spanCount
                    ?.let { it -> setSpanSize(it) }
            }
            // The footer's reload action sets status 0 and calls loadListener through
            // ReLoadListener.
            setListener(reLoadListener)
        }
    }

    override fun isLoading(): Boolean {
        // Reports loading from the footer status, because the library's load-more is always
        // disabled here.
        return currentFooterStatus == 0
    }

    fun setShowFooter(isShow: Boolean) {
        showFooterFlag = isShow
        if (isShow) {
            dzLoadMoreEnable = true
        } else {
            dzLoadMoreEnable = false
            // Hiding also turns off the scroll trigger and takes every footer cell out of the
            // list.
            removeLoadFooter()
        }
    }

    companion object {
        /**
         * Assigns the superclass's static default, which is shared by all instances of the layout.
         */
        fun setHeaderCreator(creator: DefaultRefreshHeaderCreator) {
            sHeaderCreator = creator
        }

        fun setRefreshInitializer(initializer: DefaultRefreshInitializer) {
            sRefreshInitializer = initializer
        }

    }

}
