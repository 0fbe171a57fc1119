package com.dz.business.personal.ui.page

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.dz.business.base.ui.BaseFragment
import com.dz.business.personal.databinding.PersonalHistoryVideoListBinding
import com.dz.business.personal.interfaces.PersonalEditablePage
import com.dz.business.personal.ui.component.HistoryItemComp
import com.dz.business.personal.vm.PersonalHistoryVM
import com.dz.business.repository.entity.HistoryEntity
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.ui.view.recycler.RecyclerCell

/** The "history" tab of the personal centre: the dramas played on this device, latest first. */
open class PersonalHistoryFragment : BaseFragment<PersonalHistoryVideoListBinding, PersonalHistoryVM>(),
    PersonalEditablePage, HistoryItemComp.HistoryItemActionListener {

    open val source: Int get() = PersonalHistoryVM.SOURCE_HISTORY

    override fun getPageName(): String = "历史"

    override fun initView() {}

    override fun initListener() {}

    override fun initData() {}

    override fun onResume() {
        super.onResume()
        refresh()
    }

    override fun subscribeObserver(lifecycleOwner: LifecycleOwner) {
        super.subscribeObserver(lifecycleOwner)
        mViewModel.records.observe(lifecycleOwner) { list ->
            mViewBinding.rvList.removeAllCells()
            mViewBinding.rvList.addCells(list.map {
                RecyclerCell<HistoryEntity>().setCellClass(HistoryItemComp::class.java).setData(it)
                    .setActionListener(this)
            })
            mViewBinding.tvEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun isEditEnable(): Boolean = false

    override fun refresh() {
        mViewModel.load(source)
    }

    override fun getEditTitleHeight(): Int = DensityUtil.dp2px(38)

    override fun onAddFavorite(entity: HistoryEntity?) {
        entity?.let { mViewModel.setFavorite(it, true, source) }
    }

    override fun onCancelFavorite(entity: HistoryEntity?) {
        entity?.let { mViewModel.setFavorite(it, false, source) }
    }
}
