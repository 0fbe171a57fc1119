package com.dz.business.video.unlock.ad.loader.empty

import android.app.Activity
import android.content.Context
import com.dz.business.base.data.bean.AdConfigVo
import com.dz.business.base.data.bean.ChapterInfoVo
import com.dz.business.video.unlock.ad.UnlockAdBean
import com.dz.business.video.unlock.ad.loader.UnlockAdCloseCallback
import com.dz.platform.ad.sky.SkyAdWrapper

/** No ad: what the page holds as its unlock ad when none could be had. It can't be shown. */
class EmptyUnlockBean : UnlockAdBean(SkyAdWrapper()) {
    override val loaderType: Int = 0
    override val loaderName: String = "无广告"

    override fun isValid(context: Context, bookId: String?): Boolean = false

    override fun show(
        activity: Activity,
        chapterInfo: ChapterInfoVo?,
        adConfig: AdConfigVo,
        callback: UnlockAdCloseCallback,
        showIndex: Int?,
        tag: String?
    ) = callback.onAdFailed(this, -1, "无广告")
}
