/*
 * Fills placeholder tokens in ad tracking URLs with event values. A caller either fills a Param
 * and passes it to generalReplaceMacro(Param), or calls the list form of replaceReq2Macro. The
 * Param form spreads its fields by position into the long overload. The list form fills only
 * request identifiers and timestamps and leaves the numeric slots at their sentinels. The long
 * overload rewrites the URL one token at a time through replaceMacro and skips any value that is
 * null, empty or negative, so that value's token stays in the URL.
 */
package com.lanvivio.core.manager.util;

import android.text.TextUtils;

import com.lanvivio.base.util.SensorLogKt;

import java.util.ArrayList;
import java.util.List;

public class MacroUtil {

    /**
     * Holds one value per macro, where a negative number or a null or empty string means the value
     * was not supplied and its token is kept. __BEGIN_TIME__ defaults to 0 and
     * __PLAY_FIRST_FRAME__ to 1, so those two tokens are replaced even when the caller sets
     * nothing.
     */
    public static class Param implements Cloneable {
        /**
         * The URL template to rewrite, passed as the url argument; when it is null or empty every
         * replacement returns it unchanged.
         */
        public String originTracker;
        public String __TRACE_ID__;
        public String __TRACKER__;
        public String __BTR__;
        public String __MATERIAL_FROM__;

        // 腾讯
        public String __WM__;// 若广告已被屏蔽，将屏蔽的行为特征id回传至该字段

        // 注意，负数代表没有传需要打的参数
        public long __DISP_TAKE__ = -1; // 从广告位开始曝光到广告位曝光结束或者广告位曝光结束回调的耗时，单位毫秒
        public int __INTERACTION_TYPE__ = -1; // 广告交互类型 1、网页；2、下载；3、拨号；4、信息
        public long __WIN_TAKE__ = -1; // 竞胜耗时 单位毫秒
        public int __VIDEO_TIME__ = -1; // 视频时长 单位秒
        public int __BEGIN_TIME__ = 0; // 开始播放时间 单位秒
        public int __END_TIME__ = -1; // 结束播放时间 失败的情况显示 0 其它情况、视频为 开始播放时间+ 播放时长 秒单位
        public int __PLAY_FIRST_FRAME__ = 1; //播放首帧
        public int __PLAY_LAST_FRAME__ = -1; //播放尾帧
        public int __SCENE__ = -1;// 广告场景:1.开屏，2.插屏，3.native，5.banner，6.贴片
        public int __TYPE__ = -1;// 广告类型:1.EA广告，2. (兼容之前的preroll)
        public int __BEHAVIOR__ = -1;// 行为:1.点击，2. 曝光
        public String __PR__;//竞价胜利【优量汇】
        public int __STATUS__ = -1;//返回值状态码 1 成功 2 失败【优量汇】
        public int __REQ_WIDTH__ = -1;////广告请求宽 单位点 【优量汇】
        public int __REQ_HEIGHT__ = -1;////广告请求高 单位点【优量汇】
        public int __WIDTH__ = -1;//广告宽 单位像素  【优量汇】
        public int __HEIGHT__ = -1;//广告高 单位像素【优量汇】
        public int __DOWN_X__ = -1;//按下时 x 单位像素【优量汇】
        public int __DOWN_Y__ = -1;//按下时 y 单位像素【优量汇】
        public int __UP_X__ = -1;//抬起时的X坐标 单位像素【优量汇】
        public int __UP_Y__ = -1;//抬起时的Y坐标 单位像素【优量汇】
        public int __RE_DOWN_X__ = -1;//真实点击按下时的X坐标 单位像素【优量汇】
        public int __RE_DOWN_Y__ = -1;//真实点击按下时的Y坐标 单位像素【优量汇】
        public int __RE_UP_X__ = -1;//真实点击抬起时的X坐标 单位像素【优量汇】
        public int __RE_UP_Y__ = -1;//真实点击抬起时的Y坐标 单位像素【优量汇】
        /**
         * Together with __OP_SLD__ this decides whether acceleration values or click coordinates
         * are written; see the slide branch in the long overload.
         */
        public int __SLD__ = -1;//设备滑动的方向类型枚举值 【优量汇】
        public int __OP_SLD__ = -1;//屏幕滑动的方向类型枚举值 【优量汇】
        public int __X_MAX_ACC__ = -1;//x轴最大加速度 【优量汇】
        public int __Y_MAX_ACC__ = -1;//y轴最大加速度 【优量汇】
        public int __Z_MAX_ACC__ = -1;//z轴最大加速度 【优量汇】
        public long __TS__ = -1;//系统当前时间毫秒数【优量汇】
        public long  __SECONDS__ = -1;//系统当前时间妙数【优量汇】
        public int __PROGRESS__ = -1;//视频已播放秒数【优量汇】
        public int __PROGRESS_MS__ = -1;///视频已播放毫秒数【优量汇】
        public int __MISS_CLK__ = -1;//是否因警察拦截错过了点击(是=1,否=2【优量汇】
        public int __MT__ = -1;//移动轨迹数量【优量汇】
        public int __ETT__ = -1;//点击到表示点击的视频元素的总时间,毫秒【优量汇】
        public long __ITS__ = -1;//点击到表示点击的广告位元素的总时间,毫秒【优量汇】
        public int __MC__ = -1;//鼠标移动范围，精确到百分位【优量汇】
        public String __SSID__; // 子联盟ssid【优量汇】
        public String __SUB_SSID__; // ssid【优量汇】
        public String __UT__;//Uptime，开机到现在的时间（毫秒【优量汇】
        public String __DPT__;// 设备现在时间 unix timestamp, 单位毫秒
        public String __SUB_AID__;// 应用ID【优量汇】
        public String __WC__;// 城市编码，取自直客竞价中的geoChildId
        public String __WC2__;// 国家编码，取自第三方竞价中的geoParentId
        public String __DPR__;// 手机的build系统版本
        public String __SUB_WC__; //取自字段的geoParentId
        public String __SUB_WC2__; //取自字段的geoChildId
        public String __SUB_WCID__; //取自字段的wcId
        public String __SUB_DPR__; // Beijing, Beijing, China，取自直客竞价中的dvc_rg
        public String __LVINFO__; // 直客对应li_version
        public String __PID__; // 直客对应pid
        /**
         * Written by string concatenation of the double, so a value of 3 appears as "3.0", and any
         * negative value keeps the token.
         */
        public double __PDR__ = -1;// 压缨页面1像素点对应的毫米数
        public double __CPR__ = -1;// 压敏屏实时物理分辨率
        public int __VT__ = -1;// 视频元素位于广告位的宽高百分比 用于弹窗【优量汇】
        public String __RT_BID__;// 第三方竞价
        public String __RT_CID__;// 第三方竞价
        @Override
        public Param clone() {
            try {
                // Shallow copy via Object.clone. Every field is a primitive or a String, so
                // reassigning fields on the copy leaves the original as it was.
                return (Param) super.clone();
            } catch (CloneNotSupportedException e) {
                // Object.clone only throws this for classes that do not implement Cloneable. If it
                // is thrown anyway, it is logged and the same instance is returned, so later edits
                // to the "copy" would reach the original.
                SensorLogKt.uploadSentryLog(e);
            }
            return this;
        }
    }

    /**
     * 用参数对象中的各个字段替换宏
     */
    public static String generalReplaceMacro(Param param) {
        // Arguments are matched by position, and their order differs from the field order; for
        // example __PR__ follows __DISP_TAKE__ and __WM__ follows __MT__. A new macro must
        // therefore be placed at the same position here, in the long signature and in the private
        // replaceReq2Macro.
        return generalReplaceMacro(param.originTracker, param.__TRACE_ID__, param.__TRACKER__, param.__BTR__,
                param.__MATERIAL_FROM__, param.__DISP_TAKE__, param.__PR__, param.__INTERACTION_TYPE__,
                param.__WIN_TAKE__, param.__VIDEO_TIME__, param.__BEGIN_TIME__, param.__END_TIME__,
                param.__PLAY_FIRST_FRAME__, param.__PLAY_LAST_FRAME__, param.__SCENE__, param.__TYPE__,
                param.__BEHAVIOR__, param.__STATUS__, param.__REQ_WIDTH__, param.__REQ_HEIGHT__, param.__WIDTH__,
                param.__HEIGHT__, param.__DOWN_X__, param.__DOWN_Y__, param.__UP_X__, param.__UP_Y__,
                param.__RE_DOWN_X__, param.__RE_DOWN_Y__, param.__RE_UP_X__, param.__RE_UP_Y__, param.__TS__,
                param.__SECONDS__, param.__PROGRESS__, param.__PROGRESS_MS__, param.__MISS_CLK__, param.__MT__,
                param.__WM__, param.__ETT__, param.__ITS__, param.__MC__, param.__SSID__, param.__SUB_SSID__,
                param.__DPT__, param.__SUB_AID__, param.__SLD__, param.__OP_SLD__, param.__X_MAX_ACC__,
                param.__Y_MAX_ACC__, param.__Z_MAX_ACC__, param.__UT__, param.__WC__, param.__WC2__, param.__DPR__,
                param.__SUB_WC__, param.__SUB_WC2__, param.__SUB_WCID__, param.__SUB_DPR__, param.__LVINFO__,
                param.__PID__, param.__PDR__, param.__CPR__, param.__VT__, param.__RT_BID__, param.__RT_CID__);
    }

    /**
     * 判断参数是否为null、“”
     *
     * @param strTmp 参数
     * @return 判断结果
     */
    public static boolean isStrNotEmpty(String strTmp) {
        // Null and "" both count as empty, while a blank string such as " " counts as present and
        // is substituted.
        if (TextUtils.isEmpty(strTmp)) {
            return false;
        }
        return true;
    }

    /**
     * 把老的宏替换成新的宏
     */
    public static String replaceMacro(String url, String oldMacro, String newMacro) {
        // All three strings must be non-empty, otherwise url is returned as is, so a null url
        // yields null. String.replace swaps every literal occurrence rather than matching a regex;
        // for example "a=__TS__&b=__TS__" with "5" gives "a=5&b=5".
        if (!TextUtils.isEmpty(newMacro) && !TextUtils.isEmpty(url) && !TextUtils.isEmpty(oldMacro)) {
            return url.replace(oldMacro, newMacro);
        }
        return url;
    }

    /**
     * 直接用常量替换宏，使用常量的替换宏
     */
    private static String replaceReq2Macro(String url, String req2Id, String slotToken, String adUuid, String sourceType, String toukenAid, String adVersionId) {
        // Only __TRACE_ID__, __TRACKER__, __BTR__, __MATERIAL_FROM__, __SSID__ and __SUB_SSID__
        // take caller values, with toukenAid going to the ssid slot and adVersionId to subSsid.
        // __BEGIN_TIME__ becomes "0", __PLAY_FIRST_FRAME__ becomes "1", and __TS__ and __SECONDS__
        // take the current time. Every other slot holds -1, "" or null, so its token stays in the
        // URL. The clock is read twice, so the seconds value can come from a later millisecond
        // than the ts value.
        return generalReplaceMacro(url, req2Id, slotToken, adUuid, sourceType, -1, null, -1, -1, -1, 0, -1,
                1, -1, -1, -1, -1, -1, -1,
                -1, -1, -1, -1, -1, -1, -1,
                -1, -1, -1, -1, System.currentTimeMillis(), System.currentTimeMillis() / 1000, -1, -1, -1,
                -1, "", -1, -1, -1, toukenAid, adVersionId, "", "", -1, -1,
                -1, -1, -1, "", "", "", "", "",
                "", "", "", "", "", -1, -1,
                -1, null, null);

    }


    /**
     * 新宏定义，各个广告替换宏调用此方法
     */
    public static String generalReplaceMacro(String url, String req2Id, String slotToken, String adUuid, String sourceType, long ad_disp_take, String pr, int interaction_type, long win_take,
                                              int video_time, int begin_time, int over_time, int first_frame, int last_frame, int scene, int type, int behavior, int status,
                                              int req_w, int req_h, int view_w, int view_h,
                                              int down_x, int down_y, int win_click_x, int win_click_y, int again_down_x, int again_down_y, int again_win_click_x,
                                              int again_win_click_y, long ts, long seconds, int progress, int progress_ms, int miss_clk, int mt, String wm, int ett, long its, int mc, String ssid, String subSsid, String dpt, String subAid, int sld, int opSld, int xMaxAcc,
                                              int yMaxAcc, int zMaxAcc, String ut, String wc, String wc2, String dpr, String subWc, String subWc2, String subWcid, String subDpr, String lvInfo, String pid, double pdr, double cpr, int vt, String rtBid, String rtcId) {
        // Each step works on the string built so far. A substituted value that itself contains a
        // later token, say "__TS__", would therefore be replaced again by that later step.
        String tmp = url;

        if (isStrNotEmpty(req2Id)) {
            tmp = replaceMacro(tmp, "__TRACE_ID__", req2Id);
        }
        if (isStrNotEmpty(slotToken)) {
            tmp = replaceMacro(tmp, "__TRACKER__", slotToken);
        }
        if (isStrNotEmpty(adUuid)) {
            tmp = replaceMacro(tmp, "__BTR__", adUuid);
        }
        if (isStrNotEmpty(sourceType)) {
            tmp = replaceMacro(tmp, "__MATERIAL_FROM__", sourceType);
        }

        if (isStrNotEmpty(pr)) {
            tmp = replaceMacro(tmp, "__PR__", pr);
        }

        if (isStrNotEmpty(dpt)) {
            tmp = replaceMacro(tmp, "__DPT__", dpt);
        }

        if (isStrNotEmpty(subAid)) {
            tmp = replaceMacro(tmp, "__SUB_AID__", subAid);
        }

        if (isStrNotEmpty(ut)) {
            tmp = replaceMacro(tmp, "__UT__", ut);
        }
        if (isStrNotEmpty(wc)) {
            tmp = replaceMacro(tmp, "__WC__", wc);
        }
        if (isStrNotEmpty(wc2)) {
            tmp = replaceMacro(tmp, "__WC2__", wc2);
        }
        if (isStrNotEmpty(dpr)) {
            tmp = replaceMacro(tmp, "__DPR__", dpr);
        }
        if (isStrNotEmpty(lvInfo)) {
            tmp = replaceMacro(tmp, "__LVINFO__", lvInfo);
        }
        if (isStrNotEmpty(pid)) {
            tmp = replaceMacro(tmp, "__PID__", pid);
        }
        // Doubles follow the same negative-means-absent rule, so 0.0 is written as "0.0".
        if (pdr >= 0) {
            tmp = replaceMacro(tmp, "__PDR__", "" + pdr);
        }
        if (cpr >= 0) {
            tmp = replaceMacro(tmp, "__CPR__", "" + cpr);
        }
        if (isStrNotEmpty(subWc)) {
            tmp = replaceMacro(tmp, "__SUB_WC__", subWc);
        }
        if (isStrNotEmpty(subWc2)) {
            tmp = replaceMacro(tmp, "__SUB_WC2__", subWc2);
        }
        if (isStrNotEmpty(subWcid)) {
            tmp = replaceMacro(tmp, "__SUB_WCID__", subWcid);
        }
        if (isStrNotEmpty(subDpr)) {
            tmp = replaceMacro(tmp, "__SUB_DPR__", subDpr);
        }
        // From here on, numeric values are written when they are >= 0, so 0 counts as a real value
        // while the -1 default keeps the token.
        if (ad_disp_take >= 0) {
            tmp = replaceMacro(tmp, "__DISP_TAKE__", "" + ad_disp_take);
        }
        if (interaction_type >= 0) {
            tmp = replaceMacro(tmp, "__INTERACTION_TYPE__", "" + interaction_type);
        }
        if (win_take >= 0) {
            tmp = replaceMacro(tmp, "__WIN_TAKE__", "" + win_take);
        }
        if (video_time >= 0) {
            tmp = replaceMacro(tmp, "__VIDEO_TIME__", "" + video_time);
        }
        if (begin_time >= 0) {
            tmp = replaceMacro(tmp, "__BEGIN_TIME__", "" + begin_time);
        }
        if (over_time >= 0) {
            tmp = replaceMacro(tmp, "__END_TIME__", "" + over_time);
        }
        if (first_frame >= 0) {
            tmp = replaceMacro(tmp, "__PLAY_FIRST_FRAME__", "" + first_frame);
        }
        if (last_frame >= 0) {
            tmp = replaceMacro(tmp, "__PLAY_LAST_FRAME__", "" + last_frame);
        }
        if (scene >= 0) {
            tmp = replaceMacro(tmp, "__SCENE__", "" + scene);
        }
        if (type >= 0) {
            tmp = replaceMacro(tmp, "__TYPE__", "" + type);
        }
        if (behavior >= 0) {
            tmp = replaceMacro(tmp, "__BEHAVIOR__", "" + behavior);
        }
        if (status >= 0) {
            tmp = replaceMacro(tmp, "__STATUS__", "" + status);
        }
        if (req_w >= 0) {
            tmp = replaceMacro(tmp, "__REQ_WIDTH__", "" + req_w);
        }
        if (req_h >= 0) {
            tmp = replaceMacro(tmp, "__REQ_HEIGHT__", "" + req_h);
        }
        if (view_w >= 0) {
            tmp = replaceMacro(tmp, "__WIDTH__", "" + view_w);
        }
        if (view_h >= 0) {
            tmp = replaceMacro(tmp, "__HEIGHT__", "" + view_h);
        }
        // When either slide value is present, both slide tokens are written, including the
        // negative one; for example sld=2 with opSld=-1 puts "-1" into __OP_SLD__.
        if (sld >= 0 || opSld >= 0) {
            tmp = replaceMacro(tmp, "__SLD__", "" + sld);
            tmp = replaceMacro(tmp, "__OP_SLD__", "" + opSld);
            // 滑动类型为 2 时上报最大加速度，否则上报点击坐标，缺失的坐标上报 -999
            if ((sld == 2 || opSld == 2)) {
                // The acceleration values are written without the >= 0 filter, so a -1 default
                // appears literally, and the __DOWN_ and __UP_ tokens are left unreplaced in this
                // case.
                tmp = replaceMacro(tmp, "__X_MAX_ACC__", "" + xMaxAcc);
                tmp = replaceMacro(tmp, "__Y_MAX_ACC__", "" + yMaxAcc);
                tmp = replaceMacro(tmp, "__Z_MAX_ACC__", "" + zMaxAcc);
            } else {
                // Example: sld=1, opSld=-1, down_x=120 and down_y=-1 give __DOWN_X__=120 and
                // __DOWN_Y__=-999, while the acceleration tokens stay unreplaced.
                tmp = replaceMacro(tmp, "__DOWN_X__", down_x >= 0 ? "" + down_x : "-999");
                tmp = replaceMacro(tmp, "__DOWN_Y__", down_y >= 0 ? "" + down_y : "-999");
                tmp = replaceMacro(tmp, "__UP_X__", win_click_x >= 0 ? "" + win_click_x : "-999");
                tmp = replaceMacro(tmp, "__UP_Y__", win_click_y >= 0 ? "" + win_click_y : "-999");
            }
        } else {
            // Without slide data, only non-negative coordinates are written, missing ones keep
            // their tokens instead of becoming -999, and the acceleration tokens are never
            // replaced.
            if (down_x >= 0) {
                tmp = replaceMacro(tmp, "__DOWN_X__", "" + down_x);
            }
            if (down_y >= 0) {
                tmp = replaceMacro(tmp, "__DOWN_Y__", "" + down_y);
            }
            if (win_click_x >= 0) {
                tmp = replaceMacro(tmp, "__UP_X__", "" + win_click_x);
            }
            if (win_click_y >= 0) {
                tmp = replaceMacro(tmp, "__UP_Y__", "" + win_click_y);
            }
        }

        // The re-click coordinates are handled the same way whatever the slide type, with no -999
        // fallback.
        if (again_down_x >= 0) {
            tmp = replaceMacro(tmp, "__RE_DOWN_X__", "" + again_down_x);
        }
        if (again_down_y >= 0) {
            tmp = replaceMacro(tmp, "__RE_DOWN_Y__", "" + again_down_y);
        }
        if (again_win_click_x >= 0) {
            tmp = replaceMacro(tmp, "__RE_UP_X__", "" + again_win_click_x);
        }
        if (again_win_click_y >= 0) {
            tmp = replaceMacro(tmp, "__RE_UP_Y__", "" + again_win_click_y);
        }

        if (ts >= 0) {
            tmp = replaceMacro(tmp, "__TS__", "" + ts);
        }
        // Whole seconds are passed in separately rather than derived from ts, so the caller
        // decides whether the two agree.
        if (seconds >= 0) {
            tmp = replaceMacro(tmp, "__SECONDS__", "" + seconds);
        }
        if (progress >= 0) {
            tmp = replaceMacro(tmp, "__PROGRESS__", "" + progress);
        }
        if (progress_ms >= 0) {
            tmp = replaceMacro(tmp, "__PROGRESS_MS__", "" + progress_ms);
        }

        if (miss_clk >= 0) {
            tmp = replaceMacro(tmp, "__MISS_CLK__", "" + miss_clk);
        }
        if (mt >= 0) {
            tmp = replaceMacro(tmp, "__MT__", "" + mt);
        }
        // Prefixing "" leaves a String value unchanged, so this behaves the same as passing wm
        // directly.
        if (isStrNotEmpty(wm)) {
            tmp = replaceMacro(tmp, "__WM__", "" + wm);
        }
        if (ett >= 0) {
            tmp = replaceMacro(tmp, "__ETT__", "" + ett);
        }
        if (its >= 0) {
            tmp = replaceMacro(tmp, "__ITS__", "" + its);
        }

        if (mc >= 0) {
            tmp = replaceMacro(tmp, "__MC__", "" + mc);
        }
        if (isStrNotEmpty(ssid)) {
            tmp = replaceMacro(tmp, "__SSID__", "" + ssid);
        }
        if (isStrNotEmpty(subSsid)) {
            tmp = replaceMacro(tmp, "__SUB_SSID__", "" + subSsid);
        }

        // __VT__ is the last integer slot; 0 is written as "0" and -1 keeps the token.
        if (vt >= 0) {
            tmp = replaceMacro(tmp, "__VT__", "" + vt);
        }
        // The two bid identifiers are replaced last, so they are not rescanned by any later step.
        if (isStrNotEmpty(rtBid)) {
            tmp = replaceMacro(tmp, "__RT_BID__", rtBid);
        }
        if (isStrNotEmpty(rtcId)) {
            tmp = replaceMacro(tmp, "__RT_CID__", rtcId);
        }

        // Tokens whose values were absent remain in the returned URL word for word.
        return tmp;

    }


    /**
     * Rewrites each URL in the list using only the identifiers and the clock. The ssid and subSsid
     * arguments go into the private method's toukenAid and adVersionId parameters, which fill
     * __SSID__ and __SUB_SSID__. Each element reads the clock on its own, so __TS__ can differ
     * between URLs in one list.
     */
    public static List<String> replaceReq2Macro(List<String> listStrings,
                                                String traceId, String tracker, String btr, String materialFrom, String ssid, String subSsid
    ) {
        try {
            // A null list is returned as null, and null or empty elements come back unchanged
            // because replaceMacro returns its url as is.
            if (listStrings != null) {
                List<String> result = new ArrayList<>();
                for (String string : listStrings) {
                    result.add(replaceReq2Macro(string, traceId, tracker, btr, materialFrom, ssid, subSsid));
                }
                return result;
            }

        } catch (Exception exception) {

            // Any exception discards the partly built result, and after logging the original list
            // is returned with no tokens replaced.
            SensorLogKt.uploadSentryLog(exception);
        }

        return listStrings;
    }
}
