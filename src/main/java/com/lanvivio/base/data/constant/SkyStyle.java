/*
 * Converts integer ad-style codes to SkyStyle constants and back, and classifies each style with
 * three flags. getEnum maps a code to its constant and falls back to UNKNOWN, while getValue
 * returns the code for a constant, or -1 if the constant has no case there. getResultType sorts
 * styles into LoaderParam.ResultType TEMPLATE or MATERIAL, and isVideoStyle and isBottomTemplate
 * give yes/no flags. Every method is a stateless switch, and each switch is its own table. A new
 * constant must therefore be added to each switch where it belongs, or it silently lands on that
 * switch's default: UNKNOWN, -1, MATERIAL or false.
 */
package com.lanvivio.base.data.constant;

import com.lanvivio.base.data.loadparam.LoaderParam;

/**
 * The enum has no fields. A constant's numeric code exists only in the getEnum and getValue
 * switches, so those two must always be edited together to keep code and constant in step.
 */
public enum SkyStyle {

    /**
     * Declaration order is not code order. ordinal() gives this constant 0, but its code is 10001
     * from getValue, and the 10215 constant further down is declared after the 10216 one. Never
     * use ordinal() or values() order as a style code.
     */
    HORIZONTAL_IMAGE_TXT, // 横版图文
    HORIZONTAL_TXT_IMAGE, // 横版文图
    THREE_IMAGES_TXT, // 三图文
    THREE_IMAGE_LOGO, // 三图文带 logo
    VERTICAL_BIG_IMAGE_TXT, // 竖版大图下文

    VERTICAL_TXT_BIG_IMAGE, // 竖版文下大图

    BIG_IMAGE_LOGO, // 大图带 logo 图文
    /**
     * Code 10008. getResultType gives MATERIAL, yet isVideoStyle returns true.
     */
    VIDEO, // 视频
    /**
     * Code 20001. Classed as MATERIAL and not a video style.
     */
    BANNER,

    // splash模版
    SPLASH_FULL, // 开屏全屏
    /**
     * SPLASH_FULL has code 30001 and this constant has 30002. Both are MATERIAL and not video.
     */
    SPLASH_CLICK_EYES,
    SPLASH_HALF, // 开屏半屏
    /**
     * Codes 30004 and 30005 for this constant and the next. getEnum lists 30005 first, which
     * changes nothing because switch case order does not matter.
     */
    SPLASH_SHAKE,
    SPLASH_SHAKE_NEW,


    // 定制插屏
    INTERSTITIAL_HALF_SCREEN,
    /**
     * INTERSTITIAL_HALF_SCREEN is 40001 and this constant is 40002. Both count as video styles in
     * isVideoStyle even though getResultType gives MATERIAL.
     */
    INTERSTITIAL_FULL_SCREEN,


    // 定制模版插屏
    INTERSTITIAL_HORIZONTAL_IMAGE,
    /**
     * INTERSTITIAL_HORIZONTAL_IMAGE through INTERSTITIAL_VERTICAL_VIDEO take 40003 to 40006 in
     * declaration order. Only the two video ones return true from isVideoStyle.
     */
    INTERSTITIAL_VERTICAL_IMAGE,
    INTERSTITIAL_HORIZONTAL_VIDEO,
    INTERSTITIAL_VERTICAL_VIDEO,
    /**
     * Codes 40007 and 40008 share the 4xxxx range with the interstitials, but these two are DZ
     * templates: TEMPLATE result, not video, not bottom.
     */
    DZ_FEED_INTERSTITIAL_MIX_HORIZONTAL,
    DZ_FEED_INTERSTITIAL_MIX_VERTICAL,


    // 插屏激励
    REWARD_VERTICAL,
    /**
     * REWARD_VERTICAL is 50001 and this constant is 50002. Both are MATERIAL and not video.
     */
    REWARD_HORIZONTAL,

    // DZ 模版
    DZ_VERTICAL_TOP_IMAGE_BOTTOM_TXT,
    /**
     * Every DZ_-prefixed constant from here down returns TEMPLATE from getResultType. Each other
     * constant except AST_NATIVE_FEEDS returns MATERIAL.
     */
    DZ_HORIZONTAL_TOP_TXT_BOTTOM_IMAGE,
    DZ_BANNER_LEFT_IMAGE_RIGHT_TXT,
    /**
     * The trailing numbers on these lines are the same codes that getValue returns and getEnum
     * accepts.
     */
    DZ_HORIZONTAL_TOP_IMAGE_BOTTOM_TXT,//10205
    DZ_REWARD_WALL_HORIZONTAL_TOP_IMAGE_BOTTOM_TXT_RATIO_2_1,//10206
    DZ_REWARD_WALL_HORIZONTAL_TOP_IMAGE_BOTTOM_TXT_RATIO_16_9,//10207
    DZ_REWARD_WALL_BANNER_LEFT_TXT_RIGHT_IMAGE,//10208
    DZ_REWARD_WALL_BANNER_LEFT_IMAGE_RIGHT_TXT,//10209
    DZ_HORIZONTAL_TOP_TXT_BOTTOM_VIDEO,//10210
    DZ_VERTICAL_TOP_VIDEO_BOTTOM_TXT,//10211
    DZ_REWARD_WALL_HORIZONTAL_TOP_VIDEO_BOTTOM_TXT_RATIO_2_1,//10212
    DZ_REWARD_WALL_HORIZONTAL_TOP_VIDEO_BOTTOM_TXT_RATIO_16_9,//10213
    DZ_HORIZONTAL_TOP_IMAGE_BOTTOM_TXT_2,//10214
    DZ_WALL_TOP_TXT_BOTTOM_IMAGE_EXPANSION,//10216
    DZ_BANNER_LEFT_IMAGE_RIGHT_TXT_EXPANSION,//10215
    /**
     * This is the only constant with a separate case in getResultType, and it is true in
     * isVideoStyle and isBottomTemplate as well.
     */
    DZ_BOTTOM_FEED_REWARD, //10217
    DZ_BANNER_LEFT_IMAGE_RIGHT_TXT_EXPANSION_V2, // 10300
    /**
     * The first number is the style code. The text after it is a label only.
     */
    DZ_WELFARE_ACTION_REWARD,//11508 // 福利行为激励 类型
    DZ_TASK_ACTION_REWARD_1,//11509 //自定义任务行为激励 type1
    DZ_TASK_ACTION_REWARD_2,//11510 //自定义任务行为激励 type2
    DZ_BANNER_MINE_PAPER_LEFT_IMAGE_RIGHT_TXT_EXPANSION_V2,//11501
    DZ_FEED_AD_CSJ_EC_MALL,             // 11503
    /**
     * For constants named with a number, that number equals the code, e.g. DZ_FEED_AD_11505 maps
     * to 11505 both ways, and likewise DZ_REWARD_AD_50502 and DZ_CPX_90001.
     */
    DZ_FEED_AD_11505,                   //11505
    DZ_FEED_AD_11506,                   //11506
    DZ_FEED_AD_11507,                   //11507
    DZ_FEED_AD_10400,                   //10400
    DZ_FEED_AD_10401,                   // 10401
    DZ_FEED_MIX_RATIO_V2,                // 10301
    DZ_REWARD_WALL_HORIZONTAL_3_IMAGE_BOTTOM_TXT,//10240
    DZ_MINI_HORIZONTAL_TOP_IMAGE_BOTTOM_TXT,//10290
    DZ_WALL_MIX_BUTTON_TOP,//10292
    DZ_WALL_MIX_BUTTON_BOTTOM,//10293
    DZ_FEED_MIX_RATIO,//10294
    /**
     * This constant has no DZ_ prefix, yet it is the one such constant for which getResultType
     * returns TEMPLATE. Its code is 10302.
     */
    AST_NATIVE_FEEDS,//10302
    /**
     * The 6000x mix family is all TEMPLATE and all video. Only
     * DZ_FEED_DOUBLE_MIX_BOTTOM_HORIZONTAL (60004) is also a bottom template.
     */
    DZ_FEED_DOUBLE_MIX_VERTICAL,//60001
    DZ_FEED_DOUBLE_MIX_HORIZONTAL,//60002
    DZ_FEED_DOUBLE_MIX_BOTTOM_HORIZONTAL,//60004
    DZ_FEED_THREE_MIX_H_V,//60003
    DZ_FEED_AD_WELFARE_ANCHOR_POINT_CSJ, //11502
    DZ_FEED_AD_WELFARE_ANCHOR_POINT_COMMON,//11504
    DZ_FEED_AD_WELFARE_ANCHOR_11511,   //11511
    /**
     * The three draw styles (70001 to 70003) are TEMPLATE and video, but none is a bottom
     * template.
     */
    DZ_DRAW_AD_ONE,//70001
    DZ_DRAW_AD_FEED,//70002
    DZ_DRAW_AD_DRAW,//70003
    DZ_REWARD_AD_FEED,//50501
    DZ_REWARD_AD_50502,//50502
    /**
     * Codes 50003 and 50004 for this constant and the next. They have no DZ_ prefix, so both are
     * MATERIAL and neither is video.
     */
    REWARD_AD_INTERSTITIAL_FULL,
    REWARD_AD_INTERSTITIAL_HALF,
    /**
     * Code 80005. TEMPLATE and video.
     */
    DZ_FEED_PAUSE_VIDEO, // 80005
    /**
     * Codes 90001 and 90002 for this constant and the next. Both are TEMPLATE but not video.
     */
    DZ_CPX_90001, // 90001
    DZ_CPX_90002, // 90002

    /**
     * UNKNOWN is the fallback getEnum returns for an unmatched code. getValue gives -1 for it,
     * getResultType MATERIAL, and both flags false.
     */
    UNKNOWN; // 未知类型

    /**
     * Looks up a code with one case per known code. It is the inverse of getValue: for each
     * constant that has a code, getEnum(c.getValue()) returns c, e.g. 10215 gives
     * DZ_BANNER_LEFT_IMAGE_RIGHT_TXT_EXPANSION. A code with no case, such as 10204, 0 or a
     * negative number, returns UNKNOWN, and -1 from getValue therefore maps back to UNKNOWN. Java
     * rejects duplicate case labels, so a code can never map to two constants. Every branch,
     * default included, returns, so no return is needed after the switch.
     */
    public static SkyStyle getEnum(int styleType){
        switch (styleType){
            case 10001:
                return HORIZONTAL_IMAGE_TXT;
            case 10002:
                return HORIZONTAL_TXT_IMAGE;
            case 10003:
                return THREE_IMAGES_TXT;
            case 10004:
                return THREE_IMAGE_LOGO;
            case 10005:
                return VERTICAL_BIG_IMAGE_TXT;
            case 10006:
                return VERTICAL_TXT_BIG_IMAGE;
            case 10007:
                return BIG_IMAGE_LOGO;
            case 10008:
                return VIDEO;
            case 20001:
                return BANNER;
            case 30001:
                return SPLASH_FULL;
            case 30002:
                return SPLASH_CLICK_EYES;
            case 30005:
                return SPLASH_SHAKE_NEW;
            case 30004:
                return SPLASH_SHAKE;
            case 40001:
                return INTERSTITIAL_HALF_SCREEN;
            case 40002:
                return INTERSTITIAL_FULL_SCREEN;
            case 40003:
                return INTERSTITIAL_HORIZONTAL_IMAGE;
            case 40004:
                return INTERSTITIAL_VERTICAL_IMAGE;
            case 40005:
                return INTERSTITIAL_HORIZONTAL_VIDEO;
            case 40006:
                return INTERSTITIAL_VERTICAL_VIDEO;
            case 50001:
                return REWARD_VERTICAL;
            case 50002:
                return REWARD_HORIZONTAL;
            case 50003:
                return REWARD_AD_INTERSTITIAL_FULL;
            case 50004:
                return REWARD_AD_INTERSTITIAL_HALF;

            // DZ template codes start here. They are not in numeric order, e.g. 10215 sits between
            // 10203 and 10205, and that is harmless because case order has no effect on matching.
            case 10201:
                return DZ_VERTICAL_TOP_IMAGE_BOTTOM_TXT;
            case 10202:
                return DZ_HORIZONTAL_TOP_TXT_BOTTOM_IMAGE;
            case 10203:
                return DZ_BANNER_LEFT_IMAGE_RIGHT_TXT;
            case 10215:
                return DZ_BANNER_LEFT_IMAGE_RIGHT_TXT_EXPANSION;
            case 10205:
                return DZ_HORIZONTAL_TOP_IMAGE_BOTTOM_TXT;
            case 10206:
                return DZ_REWARD_WALL_HORIZONTAL_TOP_IMAGE_BOTTOM_TXT_RATIO_2_1;
            case 10207:
                return DZ_REWARD_WALL_HORIZONTAL_TOP_IMAGE_BOTTOM_TXT_RATIO_16_9;
            case 10208:
                return DZ_REWARD_WALL_BANNER_LEFT_TXT_RIGHT_IMAGE;
            case 10209:
                return DZ_REWARD_WALL_BANNER_LEFT_IMAGE_RIGHT_TXT;
            case 10210:
                return DZ_HORIZONTAL_TOP_TXT_BOTTOM_VIDEO;
            case 10211:
                return DZ_VERTICAL_TOP_VIDEO_BOTTOM_TXT;
            case 10212:
                return DZ_REWARD_WALL_HORIZONTAL_TOP_VIDEO_BOTTOM_TXT_RATIO_2_1;
            case 10213:
                return DZ_REWARD_WALL_HORIZONTAL_TOP_VIDEO_BOTTOM_TXT_RATIO_16_9;
            case 10214:
                return DZ_HORIZONTAL_TOP_IMAGE_BOTTOM_TXT_2;
            case 10216:
                return DZ_WALL_TOP_TXT_BOTTOM_IMAGE_EXPANSION;
            case 10217:
                return DZ_BOTTOM_FEED_REWARD;
            case 10300:
                return DZ_BANNER_LEFT_IMAGE_RIGHT_TXT_EXPANSION_V2;
            case 11508:
                return DZ_WELFARE_ACTION_REWARD;
            case 11501:
                return DZ_BANNER_MINE_PAPER_LEFT_IMAGE_RIGHT_TXT_EXPANSION_V2;
            case 11502:
                return DZ_FEED_AD_WELFARE_ANCHOR_POINT_CSJ;
            case 11503:
                return DZ_FEED_AD_CSJ_EC_MALL;
            case 11504:
                return DZ_FEED_AD_WELFARE_ANCHOR_POINT_COMMON;
            case 11505:
                return DZ_FEED_AD_11505;
            case 11506:
                return DZ_FEED_AD_11506;
            case 11507:
                return DZ_FEED_AD_11507;
            case 11509:
                return DZ_TASK_ACTION_REWARD_1;
            case 11510:
                return DZ_TASK_ACTION_REWARD_2;
            case 11511:
                return DZ_FEED_AD_WELFARE_ANCHOR_11511;
            case 10240:
                return DZ_REWARD_WALL_HORIZONTAL_3_IMAGE_BOTTOM_TXT;
            case 10290:
                return DZ_MINI_HORIZONTAL_TOP_IMAGE_BOTTOM_TXT;
            case 10292:
                return DZ_WALL_MIX_BUTTON_TOP;
            case 10293:
                return DZ_WALL_MIX_BUTTON_BOTTOM;
            case 10294:
                return DZ_FEED_MIX_RATIO;
            case 10301:
                return DZ_FEED_MIX_RATIO_V2;
            case 10302:
                return AST_NATIVE_FEEDS;
            case 40007:
                return DZ_FEED_INTERSTITIAL_MIX_HORIZONTAL;
            case 40008:
                return DZ_FEED_INTERSTITIAL_MIX_VERTICAL;
            // A default placed mid-switch is still taken only when no case matches. The cases
            // below it are matched as normal.
            default:
                return UNKNOWN;
            // These cases after default still match their own codes, e.g. 60001 returns
            // DZ_FEED_DOUBLE_MIX_VERTICAL, not UNKNOWN.
            case 60001:
                return DZ_FEED_DOUBLE_MIX_VERTICAL;
            case 60002:
                return DZ_FEED_DOUBLE_MIX_HORIZONTAL;
            case 60003:
                return DZ_FEED_THREE_MIX_H_V;
            case 60004:
                return DZ_FEED_DOUBLE_MIX_BOTTOM_HORIZONTAL;
            case 70001:
                return DZ_DRAW_AD_ONE;
            case 70002:
                return DZ_DRAW_AD_FEED;
            case 70003:
                return DZ_DRAW_AD_DRAW;
            case 50501:
                return DZ_REWARD_AD_FEED;
            case 50502:
                return DZ_REWARD_AD_50502;
            case 80005:
                return DZ_FEED_PAUSE_VIDEO;
            case 90001:
                return DZ_CPX_90001;
            case 90002:
                return DZ_CPX_90002;
            case 10400:
                return DZ_FEED_AD_10400;
            case 10401:
                return DZ_FEED_AD_10401;
        }

    }
    /**
     * Decides whether a style is loaded as a template or as raw material. The switch lists
     * TEMPLATE styles, and any other constant falls out of it to MATERIAL. For example,
     * getEnum(10001) gives HORIZONTAL_IMAGE_TXT, which yields MATERIAL, while getEnum(10201) gives
     * DZ_VERTICAL_TOP_IMAGE_BOTTOM_TXT, which yields TEMPLATE.
     */
    public LoaderParam.ResultType getResultType(){
        switch (this) {
            // Returns the same TEMPLATE as the group below, so moving it into that group would not
            // change the result.
            case DZ_BOTTOM_FEED_REWARD:
                return LoaderParam.ResultType.TEMPLATE;
            // All these cases fall through to the single TEMPLATE return. A new DZ style left out
            // of this list becomes MATERIAL.
            case DZ_REWARD_WALL_HORIZONTAL_TOP_VIDEO_BOTTOM_TXT_RATIO_2_1:
            case DZ_REWARD_WALL_HORIZONTAL_TOP_VIDEO_BOTTOM_TXT_RATIO_16_9:
            case DZ_HORIZONTAL_TOP_TXT_BOTTOM_VIDEO:
            case DZ_VERTICAL_TOP_VIDEO_BOTTOM_TXT:
            case DZ_REWARD_WALL_HORIZONTAL_TOP_IMAGE_BOTTOM_TXT_RATIO_2_1:
            case DZ_REWARD_WALL_HORIZONTAL_TOP_IMAGE_BOTTOM_TXT_RATIO_16_9:
            case DZ_REWARD_WALL_BANNER_LEFT_TXT_RIGHT_IMAGE:
            case DZ_REWARD_WALL_BANNER_LEFT_IMAGE_RIGHT_TXT:
            case DZ_HORIZONTAL_TOP_TXT_BOTTOM_IMAGE:
            case DZ_VERTICAL_TOP_IMAGE_BOTTOM_TXT:
            case DZ_HORIZONTAL_TOP_IMAGE_BOTTOM_TXT:
            case DZ_HORIZONTAL_TOP_IMAGE_BOTTOM_TXT_2:
            case DZ_BANNER_LEFT_IMAGE_RIGHT_TXT:
            case DZ_BANNER_LEFT_IMAGE_RIGHT_TXT_EXPANSION:
            case DZ_WALL_TOP_TXT_BOTTOM_IMAGE_EXPANSION:
            case DZ_BANNER_LEFT_IMAGE_RIGHT_TXT_EXPANSION_V2:
            case DZ_REWARD_WALL_HORIZONTAL_3_IMAGE_BOTTOM_TXT:
            case DZ_WALL_MIX_BUTTON_TOP:
            case DZ_WALL_MIX_BUTTON_BOTTOM:
            case AST_NATIVE_FEEDS:
            case DZ_MINI_HORIZONTAL_TOP_IMAGE_BOTTOM_TXT:
            case DZ_FEED_DOUBLE_MIX_VERTICAL:
            case DZ_FEED_DOUBLE_MIX_HORIZONTAL:
            case DZ_FEED_DOUBLE_MIX_BOTTOM_HORIZONTAL:
            case DZ_FEED_THREE_MIX_H_V:
            case DZ_FEED_INTERSTITIAL_MIX_HORIZONTAL:
            case DZ_FEED_INTERSTITIAL_MIX_VERTICAL:
            case DZ_REWARD_AD_50502:
            case DZ_DRAW_AD_DRAW:
            case DZ_DRAW_AD_FEED:
            case DZ_DRAW_AD_ONE:
            case DZ_REWARD_AD_FEED:
            case DZ_FEED_PAUSE_VIDEO:
            case DZ_CPX_90001:
            case DZ_CPX_90002:
            case DZ_FEED_MIX_RATIO_V2:
            case DZ_FEED_MIX_RATIO:
            case DZ_WELFARE_ACTION_REWARD:
            case DZ_BANNER_MINE_PAPER_LEFT_IMAGE_RIGHT_TXT_EXPANSION_V2:
            case DZ_FEED_AD_CSJ_EC_MALL:
            case DZ_FEED_AD_10400:
            case DZ_FEED_AD_10401:
            case DZ_FEED_AD_11505:
            case DZ_FEED_AD_11506:
            case DZ_FEED_AD_11507:
            case DZ_FEED_AD_WELFARE_ANCHOR_POINT_CSJ:
            case DZ_FEED_AD_WELFARE_ANCHOR_POINT_COMMON:
            case DZ_TASK_ACTION_REWARD_1:
            case DZ_TASK_ACTION_REWARD_2:
            case DZ_FEED_AD_WELFARE_ANCHOR_11511:
                return LoaderParam.ResultType.TEMPLATE;
        }
        // Reached by UNKNOWN and by every non-DZ style except AST_NATIVE_FEEDS.
        return LoaderParam.ResultType.MATERIAL;
    }

    /**
     * 判断是否是视频样式
     */
    public boolean isVideoStyle(){
        // Membership in the case list decides the result, not the name.
        // DZ_BANNER_LEFT_IMAGE_RIGHT_TXT returns true, while DZ_FEED_AD_CSJ_EC_MALL and
        // INTERSTITIAL_HORIZONTAL_IMAGE return false. Both MATERIAL styles (VIDEO, interstitials)
        // and TEMPLATE styles can be video.
        switch (this) {
            case DZ_BOTTOM_FEED_REWARD:
            case VIDEO:
            case INTERSTITIAL_HALF_SCREEN:
            case INTERSTITIAL_FULL_SCREEN:
            case INTERSTITIAL_HORIZONTAL_VIDEO:
            case INTERSTITIAL_VERTICAL_VIDEO:
            case DZ_BANNER_LEFT_IMAGE_RIGHT_TXT:
            case DZ_BANNER_LEFT_IMAGE_RIGHT_TXT_EXPANSION:
            case DZ_BANNER_LEFT_IMAGE_RIGHT_TXT_EXPANSION_V2:
            case DZ_BANNER_MINE_PAPER_LEFT_IMAGE_RIGHT_TXT_EXPANSION_V2:
            case DZ_REWARD_WALL_HORIZONTAL_TOP_VIDEO_BOTTOM_TXT_RATIO_2_1:
            case DZ_REWARD_WALL_HORIZONTAL_TOP_VIDEO_BOTTOM_TXT_RATIO_16_9:
            case DZ_HORIZONTAL_TOP_TXT_BOTTOM_VIDEO:
            case DZ_VERTICAL_TOP_VIDEO_BOTTOM_TXT:
            case DZ_FEED_AD_11505:
            case DZ_FEED_AD_11506:
            case DZ_FEED_AD_11507:
            case DZ_FEED_AD_10400:
            case DZ_FEED_AD_10401:
            case DZ_FEED_MIX_RATIO_V2:
            case DZ_MINI_HORIZONTAL_TOP_IMAGE_BOTTOM_TXT:
            case DZ_WALL_MIX_BUTTON_TOP:
            case DZ_WALL_MIX_BUTTON_BOTTOM:
            case DZ_FEED_MIX_RATIO:
            case DZ_FEED_DOUBLE_MIX_VERTICAL:
            case DZ_FEED_DOUBLE_MIX_HORIZONTAL:
            case DZ_FEED_THREE_MIX_H_V:
            case DZ_FEED_DOUBLE_MIX_BOTTOM_HORIZONTAL:
            case DZ_DRAW_AD_ONE:
            case DZ_DRAW_AD_FEED:
            case DZ_DRAW_AD_DRAW:
            case DZ_REWARD_AD_FEED:
            case DZ_REWARD_AD_50502:
            case DZ_FEED_PAUSE_VIDEO:
                return true;
        }
        // Each unlisted constant, UNKNOWN included, is treated as non-video.
        return false;
    }

    /**
     * Returns the numeric code, e.g. DZ_FEED_MIX_RATIO_V2 gives 10301, and getEnum(10301) gives it
     * back. Any change here needs the matching change in getEnum.
     */
    public int getValue(){
        switch (this){
            case VIDEO:
                return 10008;
            case HORIZONTAL_IMAGE_TXT:
                return 10001;
            case HORIZONTAL_TXT_IMAGE:
                return 10002;
            case BANNER:
                return 20001;
            case THREE_IMAGES_TXT:
                return 10003;
            case THREE_IMAGE_LOGO:
                return 10004;
            case VERTICAL_BIG_IMAGE_TXT:
                return 10005;
            case VERTICAL_TXT_BIG_IMAGE:
                return 10006;
            case BIG_IMAGE_LOGO:
                return 10007;
            case SPLASH_FULL:
                return 30001;
            case SPLASH_CLICK_EYES:
                return 30002;
            case SPLASH_SHAKE_NEW:
                return 30005;
            case SPLASH_SHAKE:
                return 30004;

            case INTERSTITIAL_HALF_SCREEN:
                return 40001;
            case INTERSTITIAL_FULL_SCREEN:
                return 40002;
            case REWARD_VERTICAL:
                return 50001;
            case REWARD_HORIZONTAL:
                return 50002;
            case REWARD_AD_INTERSTITIAL_FULL:
                return 50003;
            case REWARD_AD_INTERSTITIAL_HALF:
                return 50004;

            case DZ_VERTICAL_TOP_IMAGE_BOTTOM_TXT:
                return 10201;
            case DZ_HORIZONTAL_TOP_TXT_BOTTOM_IMAGE:
                return 10202;
            case DZ_BANNER_LEFT_IMAGE_RIGHT_TXT:
                return 10203;
            case DZ_HORIZONTAL_TOP_IMAGE_BOTTOM_TXT:
                return 10205;
            case DZ_REWARD_WALL_HORIZONTAL_TOP_IMAGE_BOTTOM_TXT_RATIO_2_1:
                return 10206;
            case DZ_REWARD_WALL_HORIZONTAL_TOP_IMAGE_BOTTOM_TXT_RATIO_16_9:
                return 10207;
            case DZ_REWARD_WALL_BANNER_LEFT_TXT_RIGHT_IMAGE:
                return 10208;
            case DZ_REWARD_WALL_BANNER_LEFT_IMAGE_RIGHT_TXT:
                return 10209;
            case DZ_HORIZONTAL_TOP_TXT_BOTTOM_VIDEO:
                return 10210;
            case DZ_VERTICAL_TOP_VIDEO_BOTTOM_TXT:
                return 10211;
            case DZ_REWARD_WALL_HORIZONTAL_TOP_VIDEO_BOTTOM_TXT_RATIO_2_1:
                return 10212;
            case DZ_REWARD_WALL_HORIZONTAL_TOP_VIDEO_BOTTOM_TXT_RATIO_16_9:
                return 10213;
            case DZ_HORIZONTAL_TOP_IMAGE_BOTTOM_TXT_2:
                return 10214;
            case DZ_BANNER_LEFT_IMAGE_RIGHT_TXT_EXPANSION:
                return 10215;
            case DZ_WALL_TOP_TXT_BOTTOM_IMAGE_EXPANSION:
                return 10216;
            case DZ_BOTTOM_FEED_REWARD:
                return 10217;
            case DZ_REWARD_WALL_HORIZONTAL_3_IMAGE_BOTTOM_TXT:
                return 10240;
            case DZ_MINI_HORIZONTAL_TOP_IMAGE_BOTTOM_TXT:
                return 10290;
            case DZ_WALL_MIX_BUTTON_TOP:
                return 10292;
            case DZ_WALL_MIX_BUTTON_BOTTOM:
                return 10293;
            case DZ_WELFARE_ACTION_REWARD:
                return 11508;
            case DZ_FEED_INTERSTITIAL_MIX_HORIZONTAL:
                return 40007;
            case DZ_FEED_INTERSTITIAL_MIX_VERTICAL:
                return 40008;
            case DZ_FEED_MIX_RATIO:
                return 10294;
            case DZ_FEED_MIX_RATIO_V2:
                return 10301;
            case DZ_BANNER_LEFT_IMAGE_RIGHT_TXT_EXPANSION_V2:
                return 10300;
            case DZ_BANNER_MINE_PAPER_LEFT_IMAGE_RIGHT_TXT_EXPANSION_V2:
                return 11501;
            case DZ_FEED_AD_CSJ_EC_MALL:
                return 11503;
            case DZ_FEED_AD_WELFARE_ANCHOR_POINT_CSJ:
                return 11502;
            case DZ_FEED_AD_WELFARE_ANCHOR_POINT_COMMON:
                return 11504;
            case DZ_FEED_AD_10400:
                return 10400;
            case DZ_FEED_AD_10401:
                return 10401;
            case DZ_FEED_AD_11505:
                return 11505;
            case DZ_FEED_AD_11506:
                return 11506;
            case DZ_FEED_AD_11507:
                return 11507;
            case DZ_DRAW_AD_ONE:
                return 70001;
            case DZ_DRAW_AD_FEED:
                return 70002;
            case DZ_DRAW_AD_DRAW:
                return 70003;
            case DZ_REWARD_AD_FEED:
                return 50501;
            case DZ_REWARD_AD_50502:
                return 50502;
            case DZ_FEED_PAUSE_VIDEO:
                return 80005;
            case DZ_CPX_90001:
                return 90001;
            case DZ_CPX_90002:
                return 90002;
            case DZ_FEED_AD_WELFARE_ANCHOR_11511:
                return 11511;
            case INTERSTITIAL_HORIZONTAL_IMAGE:
                return 40003;
            case INTERSTITIAL_VERTICAL_IMAGE:
                return 40004;
            case INTERSTITIAL_HORIZONTAL_VIDEO:
                return 40005;
            case INTERSTITIAL_VERTICAL_VIDEO:
                return 40006;
            case DZ_TASK_ACTION_REWARD_1:
                return 11509;
            case DZ_TASK_ACTION_REWARD_2:
                return 11510;
            case AST_NATIVE_FEEDS:
                return 10302;
            case DZ_FEED_DOUBLE_MIX_VERTICAL:
                return 60001;
            case DZ_FEED_DOUBLE_MIX_HORIZONTAL:
                return 60002;
            case DZ_FEED_THREE_MIX_H_V:
                return 60003;
            case DZ_FEED_DOUBLE_MIX_BOTTOM_HORIZONTAL:
                return 60004;
        }
        // Reached by UNKNOWN and any constant without a case above. Passing -1 to getEnum yields
        // UNKNOWN.
        return -1;
    }

    /**
     * Every style that returns true here also returns TEMPLATE from getResultType. The reverse
     * does not hold: DZ_WALL_TOP_TXT_BOTTOM_IMAGE_EXPANSION and
     * DZ_REWARD_WALL_HORIZONTAL_TOP_IMAGE_BOTTOM_TXT_RATIO_2_1 are templates but return false.
     */
    public boolean isBottomTemplate() {
        switch (this) {
            case DZ_VERTICAL_TOP_IMAGE_BOTTOM_TXT:
            case DZ_HORIZONTAL_TOP_TXT_BOTTOM_IMAGE:
            case DZ_BANNER_LEFT_IMAGE_RIGHT_TXT:
            case DZ_HORIZONTAL_TOP_IMAGE_BOTTOM_TXT:
            case DZ_REWARD_WALL_BANNER_LEFT_TXT_RIGHT_IMAGE:
            case DZ_REWARD_WALL_BANNER_LEFT_IMAGE_RIGHT_TXT:
            case DZ_HORIZONTAL_TOP_TXT_BOTTOM_VIDEO:
            case DZ_VERTICAL_TOP_VIDEO_BOTTOM_TXT:
            case DZ_REWARD_WALL_HORIZONTAL_TOP_VIDEO_BOTTOM_TXT_RATIO_2_1:
            case DZ_REWARD_WALL_HORIZONTAL_TOP_VIDEO_BOTTOM_TXT_RATIO_16_9:
            case DZ_HORIZONTAL_TOP_IMAGE_BOTTOM_TXT_2:
            case DZ_BANNER_LEFT_IMAGE_RIGHT_TXT_EXPANSION:
            case DZ_BOTTOM_FEED_REWARD:
            case DZ_BANNER_LEFT_IMAGE_RIGHT_TXT_EXPANSION_V2:
            case DZ_BANNER_MINE_PAPER_LEFT_IMAGE_RIGHT_TXT_EXPANSION_V2:
            case DZ_REWARD_WALL_HORIZONTAL_3_IMAGE_BOTTOM_TXT:
            case DZ_MINI_HORIZONTAL_TOP_IMAGE_BOTTOM_TXT:
            case DZ_FEED_DOUBLE_MIX_BOTTOM_HORIZONTAL:
                return true;
        }
        // Each constant not listed above, every non-DZ style included, is not a bottom template.
        return false;
    }

}
