/*
 * Builds the rank page list from the route intent's column and runs shelf requests through
 * HomeService. buildRankItems returns a header cell, then one RankItemComp cell per video, then a
 * 20dp space cell. Each video cell's RankItemClickHandler calls back into this VM. collectBook and
 * addFavorite both show loading on start and dismiss it when the request ends. They then post
 * either the returned bean or a status-0 BaseEmptyBean to a TheatreEventService observer.
 */
package com.dz.business.theatre.vm

import com.dz.business.base.data.bean.BaseEmptyBean
import com.dz.business.base.data.bean.StrategyInfo
import com.dz.business.base.data.bean.TierPlaySourceVo
import com.dz.business.base.home.HomeActionListener
import com.dz.business.base.home.HomeService
import com.dz.business.base.theatre.TheatreEventService
import com.dz.business.base.theatre.intent.RankIntent
import com.dz.business.base.vm.PageVM
import com.dz.business.theatre.ui.component.RankItemComp
import com.dz.business.theatre.ui.component.RankTopComp
import com.dz.business.theatre.util.TheatreTrackHelper
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.network.requester.RequestException
import com.dz.foundation.ui.view.recycler.RecyclerCell2

/**
 * 排行榜页面 VM
 * 负责排行榜数据构建与书架相关操作
 */
class RankVM : PageVM<RankIntent>() {

    /**
     * 构建排行榜列表数据
     */
    fun buildRankItems(): List<RecyclerCell2<*>> {
        // Without a route intent or column the result is an empty list, with no header cell
        // either.
        val columnData = getRouteIntent()?.columnDataVo ?: return mutableListOf()
        val list = mutableListOf<RecyclerCell2<*>>()
        list.add(RecyclerCell2<Any>().apply {
            setViewClass(RankTopComp::class.java)
            setData(columnData)
        })

        columnData.videoData?.forEachIndexed { index, item ->
            val rank = index
            list.add(RecyclerCell2<Any>().apply {
                // contentPos is the zero-based index in videoData. For example, the first video
                // gets 0, while its cell sits at list position 1 behind the header.
                item.apply { contentPos = rank }
                setViewClass(RankItemComp::class.java)
                setData(item)
                // The handler receives the same index and uses it as its tracking position.
                setActionListener(RankItemClickHandler(columnData, index, this@RankVM))
            })
        }
        list.add(
            TheatreTrackHelper.createSpaceItem(DensityUtil.dp2px(20))
        )
        return list
    }

    /**
     * 获取榜单标题
     */
    fun getColumnTitle(): String? {
        return getRouteIntent()?.columnDataVo?.columnTitle
    }

    fun collectBook(bookId: String?) {
        bookId?.let {
            // A null bookId does nothing. Otherwise a one-element id list and the code "5" go to
            // openPlayer. If HomeService.get() returns null, no request is sent and the status
            // stays unchanged.
            HomeService.get()?.openPlayer(mutableListOf<String?>(it), "5", TierPlaySourceVo("", "", ""), object : HomeActionListener {
                override fun onFail(exception: RequestException) {
                    getStatusPoster().statusDismiss().post()
                    // On failure a new BaseEmptyBean with status 0 goes to observeEmptyStatus. On
                    // success the returned bean goes to the same observer.
                    TheatreEventService.instance.observeEmptyStatus().post(BaseEmptyBean().apply { status = 0 })
                }

                override fun onStart() {
                    getStatusPoster().statusLoading().post()
                }

                override fun onSuccess(favorite: BaseEmptyBean) {
                    getStatusPoster().statusDismiss().post()
                    TheatreEventService.instance.observeEmptyStatus().post(favorite)
                }
            })
        }
    }

    fun addFavorite(bookId: String?, chapterId: String?, scene: String, omap: StrategyInfo?) {
        // A null id becomes "" and a null omap becomes a new StrategyInfo. RankItemClickHandler
        // passes "" as the scene.
        HomeService.get()?.addFavorite(bookId ?: "", chapterId ?: "", omap ?: StrategyInfo(), scene,
            "", object : HomeActionListener {
                override fun onFail(exception: RequestException) {
                    getStatusPoster().statusDismiss().post()
                    // Unlike collectBook, this method posts its results to observeEmptyData, with
                    // a status-0 bean on failure.
                    TheatreEventService.instance.observeEmptyData().post(BaseEmptyBean().apply { status = 0 })
                }

                override fun onStart() {
                    getStatusPoster().statusLoading().post()
                }

                override fun onSuccess(favorite: BaseEmptyBean) {
                    getStatusPoster().statusDismiss().post()
                    TheatreEventService.instance.observeEmptyData().post(favorite)
                }
            }, TierPlaySourceVo("", "", "")
        )
    }
}
