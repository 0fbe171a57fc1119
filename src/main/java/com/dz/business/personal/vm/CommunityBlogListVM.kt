/*
 * Backs a list of community posts whose source is chosen by sourceKey. The repository is built
 * lazily from sourceKey, so sourceKey must be set before the repository is first read. The empty
 * state picks a collect, like or theme image from sourceKey, and its action opens the theatre tab
 * of the main page. checkAIPublishStatus fetches a status for given post ids and posts the result
 * to aiPushStatus.
 */
package com.dz.business.personal.vm

import androidx.core.content.ContextCompat
import com.dz.business.base.data.CommunityAIPushStatusModels
import com.dz.business.base.data.bean.DiscussInfoVo
import com.dz.business.base.livedata.CommLiveData
import com.dz.business.base.main.MainMR
import com.dz.business.base.network.BBaseNetWork
import com.dz.business.base.personal.PersonalPageService
import com.dz.business.personal.R
import com.dz.business.personal.data.PersonalListEditBean
import com.dz.business.personal.repository.BaseListRepository
import com.dz.business.personal.repository.CommunityBlogRepository
import com.dz.foundation.network.onError
import com.dz.foundation.network.onFinish
import com.dz.foundation.network.onStart
import com.dz.foundation.network.onSuccess
import com.dz.foundation.ui.theme.ThemeColors
import com.dz.foundation.ui.theme.ThemeHelper

class CommunityBlogListVM : PersonalListBaseVM<PersonalListEditBean<DiscussInfoVo>>() {

    /**
     * 社区内的数据源标识
     */
    var sourceKey: String? = null

    /**
     * AI推动状态
     */
    var aiPushStatus = CommLiveData<CommunityAIPushStatusModels?>()

    /**
     * sourceKey is read once here, so a null becomes an empty string and later changes are
     * ignored.
     */
    val repository: BaseListRepository<PersonalListEditBean<DiscussInfoVo>> by lazy {
        CommunityBlogRepository(
            "我的",
            sourceKey ?: "",
            getRepositoryCallback()
        )
    }

    fun getBlogEmptyResId(): Int {
        // The collect and like sources use service images with a base fallback, and any other key
        // uses the theme's empty image.
        if (sourceKey == "personal_collect_community_blog") {
            return PersonalPageService.instance()?.getCollectEmptyRes() ?: super.getEmptyResId()
        } else if (sourceKey == "personal_like_community_blog") {
            return PersonalPageService.instance()?.getLikeEmptyRes() ?: super.getEmptyResId()
        }
        return ThemeColors.getEmptyImage(true)
    }

    override fun getListRepository(): BaseListRepository<PersonalListEditBean<DiscussInfoVo>> {
        return repository
    }

    override fun bindListEmptyAction() {
        // Nothing is bound without an attached activity, since the colour lookup needs its
        // context.
        activity?.let {
            val actionBinder = getMultList().statusEmpty().setOffset(0).setOffset(96)
            actionBinder.setImageRes(getBlogEmptyResId()).setDesc("无相关内容").setDescColor(
                ContextCompat.getColor(
                    it, if (ThemeHelper.isNightTheme) {
                        R.color.common_FFB6BABE_dz_night_theme
                    } else {
                        R.color.common_FFB6BABE
                    }
                )
            ).setActionListener { openTheatre() }.post()
        }
    }

    /**
     * 打开主页的剧场标签
     */
    private fun openTheatre() {
        val intent = MainMR.sMainMR.main()
        intent.setSelectedTab("theatre")
        intent.start()
    }

    /**
     * 检查AI推动状态
     */
    fun checkAIPublishStatus(discussId: List<Long>) {
        BBaseNetWork.sBBaseNetWork.fetchPrize()
            .setDiscussIds(discussId)
            .onStart { }
            .onSuccess {
                // Errors are ignored, so aiPushStatus only changes on success, and it may be set
                // to null.
                aiPushStatus.setValue(it.data)
            }
            .onError { }
            .onFinish { }
            .request()
    }
}
