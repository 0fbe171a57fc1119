/*
 * Chooses the template factory that will render a loaded ad holder, with one lookup for feed ads
 * (getFactory) and one for reward ads (getRewardFactory). Both lookups first run through the
 * results of the holder's first sky group and write a computed template style into each result's
 * strategy info with setMT. They then switch on the holder's SkyStyle and build a factory from the
 * holder and its load parameter. Some cases construct a selector object and return what its
 * getSkyFactory call gives instead. A missing holder, an empty list, a null style or an unmatched
 * style returns null, so callers must handle null.
 */
package com.lanvivio.ui.template.factory;

import java.util.List;

import com.lanvivio.base.data.bean.sky.DZFeedSky;
import com.lanvivio.base.data.bean.sky.FeedAdHolder;
import com.lanvivio.base.data.constant.SkyStyle;
import com.lanvivio.base.data.loadparam.FeedSkyLoadParam;
import com.lanvivio.base.data.loadparam.RewardSkyLoadParam;
import com.lanvivio.base.ui.widget.template.BaseRewardTemplateSkyFactory;
import com.lanvivio.base.ui.widget.template.BaseTemplateSkyFactory;
import com.lanvivio.base.ui.widget.template.TemplateSkyFactoryManager;
import com.lanvivio.ui.template.AstNativeFeedsTemplateSkyFactory;
import com.lanvivio.ui.template.BannerFactory10215;
import com.lanvivio.ui.template.BannerFactory10215CsjLive;
import com.lanvivio.ui.template.BannerFactory10300;
import com.lanvivio.ui.template.BannerFactory11501;
import com.lanvivio.ui.template.BannerFactory11501CsjLive;
import com.lanvivio.ui.template.BannerFactory11505;
import com.lanvivio.ui.template.BannerFactory11506;
import com.lanvivio.ui.template.BannerFactory11507;
import com.lanvivio.ui.template.BannerTemplateSkyFactory1;
import com.lanvivio.ui.template.BannerTemplateSkyFactory2;
import com.lanvivio.ui.template.BannerTemplateSkyFactory3;
import com.lanvivio.ui.template.BottomActionRewardFactory10217;
import com.lanvivio.ui.template.BottomDoubleBannerTemplateSkyFactory;
import com.lanvivio.ui.template.CpxFactory90001;
import com.lanvivio.ui.template.CpxFactory90002;
import com.lanvivio.ui.template.DoubleMixingHorizontalRatioTemplateSkyFactory;
import com.lanvivio.ui.template.DoubleMixingVerticalRatioTemplateSkyFactory;
import com.lanvivio.ui.template.FeedCSJEcMAllTemplateFactory;
import com.lanvivio.ui.template.FeedFactory10400;
import com.lanvivio.ui.template.FeedFactory10401;
import com.lanvivio.ui.template.FeedWelfareAnchor11511;
import com.lanvivio.ui.template.FeedWelfareAnchorCommonStyleTemplateFactory;
import com.lanvivio.ui.template.FeedWelfareAnchorCsjTemplateFactory;
import com.lanvivio.ui.template.H3ImageTemplateSkyFactory;
import com.lanvivio.ui.template.HImgAbvTxtTemplateSkyFactory1;
import com.lanvivio.ui.template.HImgAbvTxtTemplateSkyFactory2;
import com.lanvivio.ui.template.HImgAbvTxtTemplateSkyFactory3;
import com.lanvivio.ui.template.HImgAbvTxtTemplateSkyFactory4;
import com.lanvivio.ui.template.HImgAbvTxtTemplateSkyFactory5;
import com.lanvivio.ui.template.HImgAbvTxtTemplateSkyFactory6;
import com.lanvivio.ui.template.HVideoAbvTxtTemplateSkyFactory1;
import com.lanvivio.ui.template.HVideoAbvTxtTemplateSkyFactory2;
import com.lanvivio.ui.template.HVideoAbvTxtTemplateSkyFactory3;
import com.lanvivio.ui.template.MixDrawAdONETemplateSkyFactory;
import com.lanvivio.ui.template.MixDrawFeedTemplateFactoryProxy;
import com.lanvivio.ui.template.MixedTaskRewardFactory;
import com.lanvivio.ui.template.MixingHorizontalInterstitialSkyFactory;
import com.lanvivio.ui.template.MixingRatioTemplateSkyFactory;
import com.lanvivio.ui.template.MixingRatioTemplateSkyV2Factory;
import com.lanvivio.ui.template.MixingTemplateSkyFactory;
import com.lanvivio.ui.template.MixingVerticalInterstitialSkyFactory;
import com.lanvivio.ui.template.PauseVideoAdFactoryProxy;
import com.lanvivio.ui.template.RewardProxyTemplateSkyFactory;
import com.lanvivio.ui.template.TemplateStyleUtil;
import com.lanvivio.ui.template.ThreeMixingRatioTemplateSkyFactory;
import com.lanvivio.ui.template.VImgAbvTxtTemplateSkyFactory;
import com.lanvivio.ui.template.VVideoAbvTxtTemplateSkyFactory;
import com.lanvivio.ui.template.WallTopTxtBottomImageSkyFactory;

/**
 * Declares no fields, so each lookup builds a new factory from its arguments and nothing is kept
 * between calls.
 */
public class TemplateSkyFactoryManagerImpl extends TemplateSkyFactoryManager {
    /**
     * The style stamping runs before the SkyStyle null check, so results have their MT overwritten
     * even when this method then returns null for a missing style.
     */
    @Override
    public BaseTemplateSkyFactory getFactory(FeedAdHolder feedAdHolder, FeedSkyLoadParam feedLoadParam) {
        BaseTemplateSkyFactory skyFactory = null;
        // This guard is what makes the later get(0) on the feed list safe. It does not check the
        // first group's result list, so a null result list would still throw in the loop.
        if (feedAdHolder == null || feedAdHolder.getDzFeedSkyList() == null || feedAdHolder.getDzFeedSkyList().isEmpty()) {
            return null;
        }
        // DZFeedSky集合 , 只处理了result为1个的情况
        List<DZFeedSky> resultList = feedAdHolder.getDzFeedSkyList().get(0).getResultList();
        // Only the first group's results are visited; any later groups in the feed list keep
        // whatever MT they had.
        for (DZFeedSky dzFeedSky : resultList) {
            // The style comes from TemplateStyleUtil for each result on its own, so results in the
            // same group can get different styles.
            int templateStyle = TemplateStyleUtil.INSTANCE.templateStyleSet(dzFeedSky);
            // When the holder asks for three-image replacement, styles 0 and 1 are mapped to 5 and
            // style 2 to 6. Any other value passes through, so style 1 becomes 5 and style 3 stays
            // 3.
            if (feedAdHolder.isReplaceToThreeImg) {
                if (templateStyle == 1 || templateStyle == 0) {
                    templateStyle = 5;
                } else if (templateStyle == 2) {
                    templateStyle = 6;
                }
            }
            // Assumes every result has strategy info; a result whose getStrategyInfo returns null
            // would throw here and stop the lookup.
            dzFeedSky.getStrategyInfo().setMT(templateStyle);
        }

        SkyStyle skyStyle = feedAdHolder.getSkyStyle();
        // This null check must come before the switch, because switching on a null enum value
        // throws a NullPointerException.
        if (skyStyle == null) {
            return null;
        }
        // Each case either builds one factory directly or picks between two by a flag or by the
        // first result's media type. Any case may leave the result null only through the default
        // branch.
        switch (skyStyle) {
            // 竖版上图片 下文字
            case DZ_VERTICAL_TOP_IMAGE_BOTTOM_TXT:
                skyFactory = new VImgAbvTxtTemplateSkyFactory(feedAdHolder, feedLoadParam);
                break;
            // 横版上文字 下图片
            case DZ_HORIZONTAL_TOP_TXT_BOTTOM_IMAGE:
                skyFactory = new HImgAbvTxtTemplateSkyFactory1(feedAdHolder, feedLoadParam);
                break;
            case DZ_BANNER_LEFT_IMAGE_RIGHT_TXT:
                skyFactory = new BannerTemplateSkyFactory1(feedAdHolder, feedLoadParam);
                break;
            // 横版上文字 下视频
            case DZ_HORIZONTAL_TOP_TXT_BOTTOM_VIDEO:
                skyFactory = new HVideoAbvTxtTemplateSkyFactory1(feedAdHolder, feedLoadParam);
                break;
            // 竖版上视频 下文字
            case DZ_VERTICAL_TOP_VIDEO_BOTTOM_TXT:
                skyFactory = new VVideoAbvTxtTemplateSkyFactory(feedAdHolder, feedLoadParam);
                break;
            // 横版上图片 下文字
            case DZ_HORIZONTAL_TOP_IMAGE_BOTTOM_TXT:
                skyFactory = new HImgAbvTxtTemplateSkyFactory2(feedAdHolder, feedLoadParam);
                break;
            case DZ_REWARD_WALL_HORIZONTAL_TOP_IMAGE_BOTTOM_TXT_RATIO_2_1:
                skyFactory = new HImgAbvTxtTemplateSkyFactory3(feedAdHolder, feedLoadParam);
                break;
            case DZ_REWARD_WALL_HORIZONTAL_TOP_IMAGE_BOTTOM_TXT_RATIO_16_9:
                skyFactory = new HImgAbvTxtTemplateSkyFactory4(feedAdHolder, feedLoadParam);
                break;
            case DZ_MINI_HORIZONTAL_TOP_IMAGE_BOTTOM_TXT:
                skyFactory = new HImgAbvTxtTemplateSkyFactory5(feedAdHolder, feedLoadParam);
                break;
            // 横幅图片
            case DZ_HORIZONTAL_TOP_IMAGE_BOTTOM_TXT_2:
                skyFactory = new HImgAbvTxtTemplateSkyFactory6(feedAdHolder, feedLoadParam);
                break;
            //通用banner-展开态
            case DZ_BANNER_LEFT_IMAGE_RIGHT_TXT_EXPANSION:
                // The CSJ live flag on the holder selects the live variant of the 10215 banner;
                // otherwise the plain 10215 banner is used.
                if (feedAdHolder.isCsjLiveStyle()) {
                    skyFactory = new BannerFactory10215CsjLive(feedAdHolder, feedLoadParam);
                } else {
                    skyFactory = new BannerFactory10215(feedAdHolder, feedLoadParam);
                }
                break;
            //通用banner-展开态 可交互
            case DZ_BANNER_LEFT_IMAGE_RIGHT_TXT_EXPANSION_V2:
                skyFactory = new BannerFactory10300(feedAdHolder, feedLoadParam);
                break;
            // With the CSJ live flag set, the bottom reward style reuses the same live 10215
            // banner factory as the expansion banner. Without the flag it gets the bottom action
            // reward factory.
            case DZ_BOTTOM_FEED_REWARD:
                if (feedAdHolder.isCsjLiveStyle()) {
                    skyFactory = new BannerFactory10215CsjLive(feedAdHolder,feedLoadParam);
                } else {
                    skyFactory = new BottomActionRewardFactory10217(feedAdHolder, feedLoadParam);
                }
                break;
            //banner我的页-展开态 可交互
            case DZ_BANNER_MINE_PAPER_LEFT_IMAGE_RIGHT_TXT_EXPANSION_V2:
                // Same live/plain split as above, but for the 11501 banner used by the mine page
                // expansion style.
                if (feedAdHolder.isCsjLiveStyle()) {
                    skyFactory = new BannerFactory11501CsjLive(feedAdHolder, feedLoadParam);
                } else {
                    skyFactory = new BannerFactory11501(feedAdHolder, feedLoadParam);
                }
                break;
            case DZ_REWARD_WALL_HORIZONTAL_3_IMAGE_BOTTOM_TXT:
                // Only the first result of the first group decides the layout: a non-video result
                // gets the three-image factory, a video result gets the top-text bottom-image wall
                // factory. The break inside the if ends the switch early on the image path.
                if (!feedAdHolder.getDzFeedSkyList().get(0).getResultList().get(0).isVideo()) {
                    // 横版3图下文字
                    skyFactory = new H3ImageTemplateSkyFactory(feedAdHolder, feedLoadParam);
                    break;
                } else {
                    // 右侧顶部图片文字，底部视频
                    skyFactory = new WallTopTxtBottomImageSkyFactory(feedAdHolder, feedLoadParam);
                }
                // Reached only on the video path, since the image path has already left the
                // switch.
                break;
            // Shares its factory class with the video branch of the three-image style above.
            case DZ_WALL_TOP_TXT_BOTTOM_IMAGE_EXPANSION:
                skyFactory = new WallTopTxtBottomImageSkyFactory(feedAdHolder, feedLoadParam);
                break;
            case DZ_REWARD_WALL_BANNER_LEFT_TXT_RIGHT_IMAGE:
                skyFactory = new BannerTemplateSkyFactory2(feedAdHolder, feedLoadParam);
                break;
            case DZ_REWARD_WALL_BANNER_LEFT_IMAGE_RIGHT_TXT:
                skyFactory = new BannerTemplateSkyFactory3(feedAdHolder, feedLoadParam);
                break;
            case DZ_REWARD_WALL_HORIZONTAL_TOP_VIDEO_BOTTOM_TXT_RATIO_2_1:
                skyFactory = new HVideoAbvTxtTemplateSkyFactory2(feedAdHolder, feedLoadParam);
                break;
            case DZ_REWARD_WALL_HORIZONTAL_TOP_VIDEO_BOTTOM_TXT_RATIO_16_9:
                skyFactory = new HVideoAbvTxtTemplateSkyFactory3(feedAdHolder, feedLoadParam);
                break;
            // Both mix-button positions fall through to one mixing factory, which receives the
            // same holder and load parameter either way.
            case DZ_WALL_MIX_BUTTON_TOP:
            case DZ_WALL_MIX_BUTTON_BOTTOM:
                skyFactory = new MixingTemplateSkyFactory(feedAdHolder, feedLoadParam);
                break;
            case DZ_FEED_INTERSTITIAL_MIX_HORIZONTAL:
                skyFactory = new MixingHorizontalInterstitialSkyFactory(feedAdHolder, feedLoadParam);
                break;
            case DZ_FEED_INTERSTITIAL_MIX_VERTICAL:
                skyFactory = new MixingVerticalInterstitialSkyFactory(feedAdHolder, feedLoadParam);
                break;
            case DZ_FEED_MIX_RATIO:
                // The mixing-ratio object is used only as a selector: the factory returned by its
                // getSkyFactory call becomes the result, not the selector itself.
                skyFactory = new MixingRatioTemplateSkyFactory(feedAdHolder, feedLoadParam).getSkyFactory();
                break;
            case DZ_FEED_MIX_RATIO_V2:
                // Same selector pattern as the ratio style above, using the V2 selector class.
                skyFactory = new MixingRatioTemplateSkyV2Factory(feedAdHolder, feedLoadParam).getSkyFactory();
                break;
            case AST_NATIVE_FEEDS:
                skyFactory = new AstNativeFeedsTemplateSkyFactory(feedAdHolder, feedLoadParam);
                break;
            case DZ_FEED_DOUBLE_MIX_BOTTOM_HORIZONTAL:
                // The bottom double-mix style gets its own banner factory, separate from the
                // horizontal and vertical double-mix factories below.
                skyFactory = new BottomDoubleBannerTemplateSkyFactory(feedAdHolder, feedLoadParam);
                break;
            case DZ_FEED_DOUBLE_MIX_HORIZONTAL: // 双广告混排横版
                skyFactory = new DoubleMixingHorizontalRatioTemplateSkyFactory(feedAdHolder, feedLoadParam);
                break;
            case DZ_FEED_DOUBLE_MIX_VERTICAL: // 双广告混排竖版
                skyFactory = new DoubleMixingVerticalRatioTemplateSkyFactory(feedAdHolder, feedLoadParam);
                break;

            case DZ_FEED_THREE_MIX_H_V:
                // 三混广告 横版占6 竖版占4
                skyFactory = new ThreeMixingRatioTemplateSkyFactory(feedAdHolder, feedLoadParam);
                break;
            case DZ_DRAW_AD_ONE:
                // 黄金配比1 这个默认定素材走全屏
                skyFactory = new MixDrawAdONETemplateSkyFactory(feedAdHolder, feedLoadParam).getSkyFactory();
                break;
            case DZ_DRAW_AD_FEED:
            // Both draw sub-styles share one proxy factory; the proxy itself is returned rather
            // than a factory it picks.
            case DZ_DRAW_AD_DRAW:
                // 黄金配比2 这个需要用户参与选择走次级二级-> 信息流还是 全屏
                skyFactory = new MixDrawFeedTemplateFactoryProxy(feedAdHolder, feedLoadParam);
                break;
            case DZ_FEED_AD_WELFARE_ANCHOR_POINT_CSJ:
                skyFactory = new FeedWelfareAnchorCsjTemplateFactory(feedAdHolder, feedLoadParam);
                break;
            case DZ_FEED_AD_WELFARE_ANCHOR_11511:
                skyFactory = new FeedWelfareAnchor11511(feedAdHolder, feedLoadParam);
                break;
            case DZ_FEED_AD_WELFARE_ANCHOR_POINT_COMMON:
                skyFactory = new FeedWelfareAnchorCommonStyleTemplateFactory(feedAdHolder, feedLoadParam);
                break;
            case DZ_FEED_PAUSE_VIDEO:
                // 分版本
                skyFactory = new PauseVideoAdFactoryProxy(feedAdHolder, feedLoadParam);
                break;
            case DZ_FEED_AD_CSJ_EC_MALL:
                skyFactory = new FeedCSJEcMAllTemplateFactory(feedAdHolder, feedLoadParam);
                break;

            // The two CPX styles each map one-to-one to their own factory class.
            case DZ_CPX_90001:
                skyFactory = new CpxFactory90001(feedAdHolder, feedLoadParam);
                break;
            case DZ_CPX_90002:
                skyFactory = new CpxFactory90002(feedAdHolder, feedLoadParam);
                break;

            case DZ_FEED_AD_11505:
                skyFactory = new BannerFactory11505(feedAdHolder, feedLoadParam);
                break;

            // Three reward-action styles share one mixed task reward factory.
            case DZ_WELFARE_ACTION_REWARD:
            case DZ_TASK_ACTION_REWARD_1:
            case DZ_TASK_ACTION_REWARD_2:
                skyFactory = new MixedTaskRewardFactory(feedAdHolder, feedLoadParam);
                break;

            case DZ_FEED_AD_11506:
                skyFactory = new BannerFactory11506(feedAdHolder, feedLoadParam);
                break;

            case DZ_FEED_AD_11507:
                skyFactory = new BannerFactory11507(feedAdHolder, feedLoadParam);
                break;

            case DZ_FEED_AD_10400:
                skyFactory = new FeedFactory10400(feedAdHolder, feedLoadParam);
                break;

            case DZ_FEED_AD_10401:
                skyFactory = new FeedFactory10401(feedAdHolder, feedLoadParam);
                break;

            // Styles not listed here, including the reward-only styles handled by
            // getRewardFactory, leave the factory null, so the caller receives null.
            default:
                break;
        }
        return skyFactory;
    }

    /**
     * Follows the same steps as getFactory but reads the reward sky list, skips the three-image
     * style remapping, and builds a factory for only two styles.
     */
    @Override
    public BaseRewardTemplateSkyFactory getRewardFactory(FeedAdHolder feedAdHolder,
            RewardSkyLoadParam feedLoadParam) {
        RewardProxyTemplateSkyFactory rewardTemplateSkyFactory = null;
        // As in the feed lookup, only the reward list itself is checked, so its first group must
        // carry a non-null result list or the loop throws.
        if (feedAdHolder == null || feedAdHolder.getDzRewardSkyList() == null || feedAdHolder.getDzRewardSkyList()
                .isEmpty()) {
            return null;
        }
        // DZFeedSky集合 , 只处理了result为1个的情况
        List<DZFeedSky> resultList = feedAdHolder.getDzRewardSkyList().get(0).getResultList();
        // Every result in the first reward group gets its MT set straight from TemplateStyleUtil;
        // no isReplaceToThreeImg remap is applied here.
        for (DZFeedSky dzFeedSky : resultList) {
            int templateStyle = TemplateStyleUtil.INSTANCE.templateStyleSet(dzFeedSky);
            dzFeedSky.getStrategyInfo().setMT(templateStyle);
        }
        SkyStyle skyStyle = feedAdHolder.getSkyStyle();
        // As in the feed lookup, returning null here still leaves the MT values written above in
        // place.
        if (skyStyle == null) {
            return null;
        }
        // A holder whose SkyStyle is a feed style falls to the default branch and gets null,
        // because only the two reward styles are matched.
        switch (skyStyle) {
            case DZ_REWARD_AD_FEED:
            case DZ_REWARD_AD_50502:
                // Both reward styles share the proxy factory, built from the holder and the reward
                // load parameter.
                rewardTemplateSkyFactory = new RewardProxyTemplateSkyFactory(feedAdHolder, feedLoadParam);
                break;
            default:
                break;
        }
        // The local variable is typed as the proxy class, which this method returns through the
        // BaseRewardTemplateSkyFactory return type.
        return rewardTemplateSkyFactory;
    }
}
