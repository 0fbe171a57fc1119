package com.lanvivio.ui.template

import android.app.Activity
import android.content.Context
import android.view.View
import com.lanvivio.base.data.bean.sky.FeedAdHolder
import com.lanvivio.base.data.constant.SkyStyle
import com.lanvivio.base.data.loadparam.FeedSkyLoadParam
import com.lanvivio.base.data.loadparam.RewardSkyLoadParam
import com.lanvivio.base.ui.widget.template.BaseRewardTemplateSkyFactory
import com.lanvivio.base.ui.widget.template.BaseTemplateSkyFactory
import com.lanvivio.ui.template.PlainTemplateSkyFactory.Form

/*
 * The templates that TemplateSkyFactoryManagerImpl names and that no file describes beyond their names: each is the
 * plain template (PlainTemplateSkyFactory) in the form that its name and its style say. A video material shows its
 * video wherever a template names an image, and a picture wherever it names a video.
 */

// Horizontal and vertical media above (or below) the text
class HImgAbvTxtTemplateSkyFactory1(feedAdHolder: FeedAdHolder, param: FeedSkyLoadParam?) :
    PlainTemplateSkyFactory(feedAdHolder, param, Form.TEXT_ABOVE) // 横版上文字 下图片
class HImgAbvTxtTemplateSkyFactory2(feedAdHolder: FeedAdHolder, param: FeedSkyLoadParam?) :
    PlainTemplateSkyFactory(feedAdHolder, param, Form.MEDIA_ABOVE)
class HImgAbvTxtTemplateSkyFactory3(feedAdHolder: FeedAdHolder, param: FeedSkyLoadParam?) :
    PlainTemplateSkyFactory(feedAdHolder, param, Form.MEDIA_ABOVE) // 2:1
class HImgAbvTxtTemplateSkyFactory4(feedAdHolder: FeedAdHolder, param: FeedSkyLoadParam?) :
    PlainTemplateSkyFactory(feedAdHolder, param, Form.MEDIA_ABOVE) // 16:9
class HImgAbvTxtTemplateSkyFactory5(feedAdHolder: FeedAdHolder, param: FeedSkyLoadParam?) :
    PlainTemplateSkyFactory(feedAdHolder, param, Form.MEDIA_ABOVE, mediaSizeDp = 100) // mini
class HImgAbvTxtTemplateSkyFactory6(feedAdHolder: FeedAdHolder, param: FeedSkyLoadParam?) :
    PlainTemplateSkyFactory(feedAdHolder, param, Form.MEDIA_ABOVE) // 横幅图片
class HVideoAbvTxtTemplateSkyFactory1(feedAdHolder: FeedAdHolder, param: FeedSkyLoadParam?) :
    PlainTemplateSkyFactory(feedAdHolder, param, Form.TEXT_ABOVE) // 横版上文字 下视频
class HVideoAbvTxtTemplateSkyFactory2(feedAdHolder: FeedAdHolder, param: FeedSkyLoadParam?) :
    PlainTemplateSkyFactory(feedAdHolder, param, Form.MEDIA_ABOVE) // 2:1
class HVideoAbvTxtTemplateSkyFactory3(feedAdHolder: FeedAdHolder, param: FeedSkyLoadParam?) :
    PlainTemplateSkyFactory(feedAdHolder, param, Form.MEDIA_ABOVE) // 16:9
class VImgAbvTxtTemplateSkyFactory(feedAdHolder: FeedAdHolder, param: FeedSkyLoadParam?) :
    PlainTemplateSkyFactory(feedAdHolder, param, Form.MEDIA_ABOVE, mediaSizeDp = 300)
class VVideoAbvTxtTemplateSkyFactory(feedAdHolder: FeedAdHolder, param: FeedSkyLoadParam?) :
    PlainTemplateSkyFactory(feedAdHolder, param, Form.MEDIA_ABOVE, mediaSizeDp = 300)
class H3ImageTemplateSkyFactory(feedAdHolder: FeedAdHolder, param: FeedSkyLoadParam?) :
    PlainTemplateSkyFactory(feedAdHolder, param, Form.MEDIA_ABOVE, mediaSizeDp = 80, imageCount = 3)
class WallTopTxtBottomImageSkyFactory(feedAdHolder: FeedAdHolder, param: FeedSkyLoadParam?) :
    PlainTemplateSkyFactory(feedAdHolder, param, Form.TEXT_ABOVE)
class AstNativeFeedsTemplateSkyFactory(feedAdHolder: FeedAdHolder, param: FeedSkyLoadParam?) :
    PlainTemplateSkyFactory(feedAdHolder, param, Form.MEDIA_ABOVE)
class MixingTemplateSkyFactory(feedAdHolder: FeedAdHolder, param: FeedSkyLoadParam?) :
    PlainTemplateSkyFactory(feedAdHolder, param, Form.MEDIA_ABOVE)
class MixingHorizontalInterstitialSkyFactory(feedAdHolder: FeedAdHolder, param: FeedSkyLoadParam?) :
    PlainTemplateSkyFactory(feedAdHolder, param, Form.MEDIA_ABOVE)
class MixingVerticalInterstitialSkyFactory(feedAdHolder: FeedAdHolder, param: FeedSkyLoadParam?) :
    PlainTemplateSkyFactory(feedAdHolder, param, Form.MEDIA_ABOVE, mediaSizeDp = 300)
class DoubleMixingHorizontalRatioTemplateSkyFactory(feedAdHolder: FeedAdHolder, param: FeedSkyLoadParam?) :
    PlainTemplateSkyFactory(feedAdHolder, param, Form.MEDIA_ABOVE)
class DoubleMixingVerticalRatioTemplateSkyFactory(feedAdHolder: FeedAdHolder, param: FeedSkyLoadParam?) :
    PlainTemplateSkyFactory(feedAdHolder, param, Form.MEDIA_ABOVE, mediaSizeDp = 300)
class ThreeMixingRatioTemplateSkyFactory(feedAdHolder: FeedAdHolder, param: FeedSkyLoadParam?) :
    PlainTemplateSkyFactory(feedAdHolder, param, Form.MEDIA_ABOVE)
class PauseVideoAdFactoryProxy(feedAdHolder: FeedAdHolder, param: FeedSkyLoadParam?) :
    PlainTemplateSkyFactory(feedAdHolder, param, Form.MEDIA_ABOVE)
class FeedCSJEcMAllTemplateFactory(feedAdHolder: FeedAdHolder, param: FeedSkyLoadParam?) :
    PlainTemplateSkyFactory(feedAdHolder, param, Form.MEDIA_ABOVE)
class CpxFactory90001(feedAdHolder: FeedAdHolder, param: FeedSkyLoadParam?) :
    PlainTemplateSkyFactory(feedAdHolder, param, Form.MEDIA_ABOVE)
class CpxFactory90002(feedAdHolder: FeedAdHolder, param: FeedSkyLoadParam?) :
    PlainTemplateSkyFactory(feedAdHolder, param, Form.MEDIA_LEFT, mediaSizeDp = 112)

// Banners: the media beside the text
class BannerTemplateSkyFactory1(feedAdHolder: FeedAdHolder, param: FeedSkyLoadParam?) :
    PlainTemplateSkyFactory(feedAdHolder, param, Form.MEDIA_LEFT, mediaSizeDp = 112)
class BannerTemplateSkyFactory2(feedAdHolder: FeedAdHolder, param: FeedSkyLoadParam?) :
    PlainTemplateSkyFactory(feedAdHolder, param, Form.MEDIA_RIGHT, mediaSizeDp = 112) // 左文右图
class BannerTemplateSkyFactory3(feedAdHolder: FeedAdHolder, param: FeedSkyLoadParam?) :
    PlainTemplateSkyFactory(feedAdHolder, param, Form.MEDIA_LEFT, mediaSizeDp = 112)
class BannerFactory10215(feedAdHolder: FeedAdHolder, param: FeedSkyLoadParam?) :
    PlainTemplateSkyFactory(feedAdHolder, param, Form.MEDIA_LEFT, mediaSizeDp = 112)
class BannerFactory10215CsjLive(feedAdHolder: FeedAdHolder, param: FeedSkyLoadParam?) :
    PlainTemplateSkyFactory(feedAdHolder, param, Form.MEDIA_LEFT, mediaSizeDp = 112)
class BannerFactory10300(feedAdHolder: FeedAdHolder, param: FeedSkyLoadParam?) :
    PlainTemplateSkyFactory(feedAdHolder, param, Form.MEDIA_LEFT, mediaSizeDp = 112)
class BannerFactory11501(feedAdHolder: FeedAdHolder, param: FeedSkyLoadParam?) :
    PlainTemplateSkyFactory(feedAdHolder, param, Form.MEDIA_LEFT, mediaSizeDp = 112)
class BannerFactory11501CsjLive(feedAdHolder: FeedAdHolder, param: FeedSkyLoadParam?) :
    PlainTemplateSkyFactory(feedAdHolder, param, Form.MEDIA_LEFT, mediaSizeDp = 112)
class BannerFactory11505(feedAdHolder: FeedAdHolder, param: FeedSkyLoadParam?) :
    PlainTemplateSkyFactory(feedAdHolder, param, Form.MEDIA_LEFT, mediaSizeDp = 112)
class BannerFactory11506(feedAdHolder: FeedAdHolder, param: FeedSkyLoadParam?) :
    PlainTemplateSkyFactory(feedAdHolder, param, Form.MEDIA_LEFT, mediaSizeDp = 112)
class BannerFactory11507(feedAdHolder: FeedAdHolder, param: FeedSkyLoadParam?) :
    PlainTemplateSkyFactory(feedAdHolder, param, Form.MEDIA_LEFT, mediaSizeDp = 112)
class BottomDoubleBannerTemplateSkyFactory(feedAdHolder: FeedAdHolder, param: FeedSkyLoadParam?) :
    PlainTemplateSkyFactory(feedAdHolder, param, Form.MEDIA_LEFT, mediaSizeDp = 112)
class MixedTaskRewardFactory(feedAdHolder: FeedAdHolder, param: FeedSkyLoadParam?) :
    PlainTemplateSkyFactory(feedAdHolder, param, Form.MEDIA_LEFT, mediaSizeDp = 112)
class FeedWelfareAnchorCsjTemplateFactory(feedAdHolder: FeedAdHolder, param: FeedSkyLoadParam?) :
    PlainTemplateSkyFactory(feedAdHolder, param, Form.MEDIA_LEFT, mediaSizeDp = 64)
class FeedWelfareAnchorCommonStyleTemplateFactory(feedAdHolder: FeedAdHolder, param: FeedSkyLoadParam?) :
    PlainTemplateSkyFactory(feedAdHolder, param, Form.MEDIA_LEFT, mediaSizeDp = 64)

// Draw ads: the draw style full screen, the feed style as a feed ad
class MixDrawFeedTemplateFactoryProxy(feedAdHolder: FeedAdHolder, param: FeedSkyLoadParam?) : PlainTemplateSkyFactory(
    feedAdHolder, param, if (feedAdHolder.skyStyle == SkyStyle.DZ_DRAW_AD_DRAW) Form.FULL else Form.MEDIA_ABOVE)

/** 黄金配比1: the material full screen. */
class MixDrawAdONETemplateSkyFactory(private val feedAdHolder: FeedAdHolder, private val param: FeedSkyLoadParam?) {
    fun getSkyFactory(): BaseTemplateSkyFactory = PlainTemplateSkyFactory(feedAdHolder, param, Form.FULL)
}

/**
 * Mixes the horizontal and vertical templates by the material's template style (TemplateStyleUtil, which the
 * manager stamped on its strategy): a picture taller than wide gets the vertical one, three pictures the
 * three-image one.
 */
open class MixingRatioTemplateSkyFactory(private val feedAdHolder: FeedAdHolder, private val param: FeedSkyLoadParam?) {
    fun getSkyFactory(): BaseTemplateSkyFactory = when (feedAdHolder.firstDzFeedSky.strategyInfo.mt) {
        1 -> VImgAbvTxtTemplateSkyFactory(feedAdHolder, param)
        5, 6 -> H3ImageTemplateSkyFactory(feedAdHolder, param)
        else -> HImgAbvTxtTemplateSkyFactory2(feedAdHolder, param)
    }
}

class MixingRatioTemplateSkyV2Factory(feedAdHolder: FeedAdHolder, param: FeedSkyLoadParam?) :
    MixingRatioTemplateSkyFactory(feedAdHolder, param)

/** The feed-material reward page's template: the material full screen; its close also ends the page. */
class RewardProxyTemplateSkyFactory(feedAdHolder: FeedAdHolder, param: RewardSkyLoadParam?) :
    BaseRewardTemplateSkyFactory(feedAdHolder, param) {
    override fun create(context: Context): View = object : PlainTemplateSkyFactory(feedAdHolder, null, Form.FULL) {
        override fun onClose() {
            super.onClose()
            (context as? Activity)?.finish()
        }
    }.create(context)
}
