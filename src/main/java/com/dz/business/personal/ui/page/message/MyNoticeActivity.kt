package com.dz.business.personal.ui.page.message

import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.dz.business.base.ui.BaseActivity
import com.dz.business.personal.data.NoticeVo
import com.dz.business.personal.databinding.PersonalNoticeActivityBinding
import com.dz.business.personal.ui.component.NoticeItemComp
import com.dz.business.personal.util.NoticeTrackUtil
import com.dz.business.personal.vm.NoticeVM
import com.dz.foundation.ui.view.recycler.RecyclerCell
import com.dz.platform.common.router.SchemeRouter

/**
 * 消息通知 (route user/systemMessage, and the route map's personal/user_systemMessage; a deep link's
 * or push's target): the user's in-app notices; each is reported when shown and when tapped, and a
 * tap opens its deep link if it has one.
 */
class MyNoticeActivity : BaseActivity<PersonalNoticeActivityBinding, NoticeVM>(), NoticeItemComp.NoticeActionListener {

    override fun initView() {}

    override fun initListener() {}

    override fun initData() {
        mViewModel.load()
    }

    override fun subscribeObserver(lifecycleOwner: LifecycleOwner) {
        mViewModel.notices.observe(lifecycleOwner) { list ->
            mViewBinding.rvNotice.removeAllCells()
            mViewBinding.rvNotice.addCells(list.orEmpty().map {
                RecyclerCell<NoticeVo>().setViewClass(NoticeItemComp::class.java).setViewData(it).setActionListener(this)
            })
            mViewBinding.tvEmpty.text = if (list == null) "加载失败" else "暂无通知"
            mViewBinding.tvEmpty.isVisible = list.isNullOrEmpty()
        }
    }

    override fun onNoticeExposed(item: NoticeVo?) = NoticeTrackUtil.trackNoticeExposure(item)

    override fun onNoticeClicked(item: NoticeVo?, position: Int) {
        NoticeTrackUtil.trackAppClick(item)
        item?.deeplink?.takeIf { it.isNotEmpty() }?.let { SchemeRouter.dispatchUrl(it) }
    }

    override fun getPageName(): String = "消息通知"
}
