package com.dz.business.home.ui.component

import android.content.Context
import android.util.AttributeSet
import com.dz.business.base.data.bean.ContinueWatchVo
import com.dz.business.home.databinding.HomeCompContinueFloatBinding
import com.dz.platform.common.base.ui.component.UIConstraintComponent

/** 继续观看浮层: the "continue watching" card over the recommend feed; it closes when its time is up. */
class ContinueWatchFloatComp @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : UIConstraintComponent<HomeCompContinueFloatBinding, ContinueWatchVo>(context, attrs) {

    override fun initView() {}

    override fun initListener() {}

    override fun initData() {}

    fun setCompVisibility(visible: Boolean) {
        visibility = if (visible) VISIBLE else GONE
    }

    fun dismiss() = setCompVisibility(false)
}
