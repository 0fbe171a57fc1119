package com.dz.business.theatre.refactor.page.subTab

import android.content.Context
import com.dz.business.base.ui.BaseDialogComp
import com.dz.business.theatre.databinding.TheatreFilterDialogCompBinding
import com.dz.business.theatre.vm.TheatreFilterDialogVM

/**
 * The theatre's filter dialog (route filter, TheatreMR.theatreFilter()): closed by a touch outside.
 */
class TheatreFilterDialogComp(context: Context) :
    BaseDialogComp<TheatreFilterDialogCompBinding, TheatreFilterDialogVM>(context) {

    override fun initData() {
        dialogSetting.isCancelOnTouchOutside = true
    }

    override fun initView() {
    }

    override fun initListener() {
    }
}
