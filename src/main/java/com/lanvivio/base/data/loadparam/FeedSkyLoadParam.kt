/*
 * Collects the settings for loading a feed ad, set through its properties or through the chainable
 * templateSize and setPlayletInfo calls, which return this same instance. It fills LoaderParam's
 * type arguments with itself and Context. Setting welfareAnchorParams is what makes
 * isWelfareAnchorAdType true. toString adds some of these fields to the parent's text, but leaves
 * out reward, playlet, download and autoplay settings.
 */
package com.lanvivio.base.data.loadparam

import android.content.Context
import android.view.ViewGroup
import androidx.annotation.ColorInt

open class FeedSkyLoadParam : LoaderParam<FeedSkyLoadParam, Context>() {

    var adCount = 1
    /**
     * Only this class can assign it; callers can only read it.
     */
    var container: ViewGroup? = null
        private set

    @ColorInt
    var backgroundColor = 0

    /** 奖励时长 */
    var rewardDuration = 0

    /** 奖励金币 */
    var rewardGold = 0

    var playletName: String? = null
    var playletTag: String? = null
    var ecMallOrderRebateParams: EcMallOrderRebateParams? = null

    /** 跳转上报延迟（毫秒） */
    var jumpReportDelayMs: Long = 0

    /** 福利锚点参数，不为空时为福利锚点类型广告 */
    var welfareAnchorParams: WelfareAnchorParams? = null

    /** 获取模板大小(第0维：宽，第1维：高) */
    val templateSize = IntArray(2)

    /** 应用下载类广告的下载策略。默认：DEFAULT */
    var appDownloadPolicy = AppDownloadPolicy.DEFAULT

    /** 视频自动播放模式 */
    var autoPlayMode: AutoPlayMode = AutoPlayMode.ALWAYS

    /** 信息流广告关闭按钮是否可见 */
    @get:JvmName("isCloseButtonVisible")
    var closeButtonVisible = true

    /**
     * Worked out on each read, so setting welfareAnchorParams back to null makes it false again.
     */
    val isWelfareAnchorAdType get() = welfareAnchorParams != null

    /**
     * Writes into the existing array instead of replacing it; for example, templateSize(720, 1280)
     * leaves the array as [720, 1280].
     */
    fun templateSize(width: Int, height: Int): FeedSkyLoadParam {
        templateSize.apply {
            this[0] = width
            this[1] = height
        }
        return this
    }

    enum class AppDownloadPolicy {
        DEFAULT,        // 默认
        CUSTOM,         // 自定义处理
        NoConfirm       // 直接下载
    }

    fun setPlayletInfo(playletName: String?, playletTag: String?): FeedSkyLoadParam {
        this.playletName = playletName
        this.playletTag = playletTag
        return this
    }

    override fun toString(): String {
        return "${super.toString()} FeedSkyLoadParam{" +
                "adCount=$adCount" +
                ", container=$container" +
                ", backgroundColor=$backgroundColor" +
                ", templateSize=${templateSize.contentToString()}" +
                ", isWelfareAnchorAdType=${isWelfareAnchorAdType}" +
                ", welfareAnchorParams=${welfareAnchorParams}" +
                ", closeButtonVisible=$closeButtonVisible" +
                '}'
    }
}
