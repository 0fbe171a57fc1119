package com.dz.business.personal.ui.page

import com.dz.business.base.ui.BaseActivity
import com.dz.business.personal.databinding.PersonalFontActivityBinding
import com.dz.business.personal.vm.FontVM
import com.dz.foundation.base.data.kv.KvConfig
import com.dz.platform.common.event.CommonME
import com.dz.platform.common.ui.font.FontStyleManager

/** 字体大小: the text size modes FontStyleManager reads (0 standard, 1 large, 2 extra large); the chosen one is marked. */
class FontActivity : BaseActivity<PersonalFontActivityBinding, FontVM>() {
    private val rows get() = listOf(mViewBinding.itemStandard, mViewBinding.itemLarge, mViewBinding.itemExtraLarge)

    override fun initData() {}

    override fun initView() {
        mViewBinding.tvTitle.setTitle("字体大小")
        rows.forEachIndexed { mode, row -> row.rightTitle = if (mode == FontStyleManager.getUiStyleMode()) "✓" else "" }
    }

    override fun initListener() {
        rows.forEachIndexed { mode, row ->
            registerClickAction(row) {
                KvConfig.uiStyleMode = mode
                CommonME.instance.uiStyleModeChanged().post(mode)
                initView()
            }
        }
    }
}
