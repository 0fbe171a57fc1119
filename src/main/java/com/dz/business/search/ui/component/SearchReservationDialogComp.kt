package com.dz.business.search.ui.component

import android.content.Context
import com.dz.business.base.search.intent.SearchReservationDialogIntent
import com.dz.business.base.ui.BaseDialogComp
import com.dz.business.search.databinding.SearchReservationDialogCompBinding
import com.dz.business.search.vm.SearchReservationDialogVM
import com.dz.foundation.base.utils.NetworkUtil

/**
 * The dialog of SearchMR.searchReservationDialog(): before a reservation it asks to turn
 * notifications on, so the drama's release can be announced. Sure opens the system notification
 * settings and runs the intent's onSure block; cancel runs its onCancel blocks.
 */
class SearchReservationDialogComp(context: Context) :
    BaseDialogComp<SearchReservationDialogCompBinding, SearchReservationDialogVM>(context) {

    override fun initData() {}

    override fun initView() {}

    override fun initListener() {
        registerClickAction(mViewBinding.btnSure) {
            dismiss()
            NetworkUtil.openNotificationSetting(context)
            val intent: SearchReservationDialogIntent? = mViewModel.getRouteIntent()
            intent?.sureBlock?.invoke()
        }
        registerClickAction(mViewBinding.btnCancel) {
            dismiss()
            mViewModel.getRouteIntent()?.notifyCancel()
        }
    }
}
