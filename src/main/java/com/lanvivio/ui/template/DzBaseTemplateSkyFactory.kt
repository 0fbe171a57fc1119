package com.lanvivio.ui.template

import android.content.Context
import android.view.View
import com.lanvivio.base.data.bean.sky.FeedAdHolder
import com.lanvivio.base.data.bean.sky.StrategyInfo
import com.lanvivio.base.data.loadparam.FeedSkyLoadParam
import com.lanvivio.base.ui.widget.template.BaseTemplateSkyFactory

/** The base of this module's feed templates: the ad's strategy and when it may be closed. */
abstract class DzBaseTemplateSkyFactory(feedAdHolder: FeedAdHolder, param: FeedSkyLoadParam?) :
    BaseTemplateSkyFactory(feedAdHolder, param) {

    /** The material's strategy (the template manager stamps each material's template style on it first). */
    @JvmField
    protected val strategyInfo: StrategyInfo = feedSkyBean.strategyInfo

    /** The strategy's clickable area (see [StrategyInfo.getAction_area]). */
    @JvmField
    protected val actionArea: Int = strategyInfo.action_area

    private var createdAt = 0L

    fun getParam(): FeedSkyLoadParam = param

    override fun create(context: Context): View? {
        createdAt = System.currentTimeMillis()
        return super.create(context)
    }

    /** Whether the strategy's close timing (seconds after the view was built) has passed. */
    protected fun canCloseAd(): Boolean =
        System.currentTimeMillis() - createdAt >= strategyInfo.close_btn_timing * 1000L

    /**
     * Called once the template's view is built. A network whose download ads let the host run the
     * download would take the host's downloader here; none of the networks in this tree offers one.
     */
    protected open fun setCustomDownloader() {
    }
}
