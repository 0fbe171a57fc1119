/*
 * Holds welfare-module flags, timestamps, counters and text values as properties on one singleton
 * object that implements KvStore2. Each property is delegated to kvDelegate or altKvDelegate with
 * a key string and a default value. kvName supplies the name of the store.
 */
package com.dz.business.welfare.data

import com.dz.foundation.base.data.kv.KvStore2

object WelfareKV : KvStore2 {
    /**
     * Display and close times use Long defaults of 0L, while show counts use an Int default of 0.
     */
    var mainWidgetDisplayTime by kvDelegate("mainWidgetDisplayTime", 0L)
    var mainWidgetCloseTime by kvDelegate("mainWidgetCloseTime", 0L)
    var mainWidgetShowCount by kvDelegate("mainWidgetShowCount", 0)
    var playerWidgetDisplayTime by kvDelegate("playerWidgetDisplayTime", 0L)
    var playerWidgetCloseTime by kvDelegate("playerWidgetCloseTime", 0L)
    var playerWidgetShowCount by kvDelegate("playerWidgetShowCount", 0)
    var shortVideoWidgetDisplayTime by kvDelegate("playerWidgetDisplayTime", 0L)
    var shortVideoWidgetCloseTime by kvDelegate("playerWidgetCloseTime", 0L)
    var shortVideoWidgetShowCount by kvDelegate("playerWidgetShowCount", 0)
    /**
     * These config and award-list values are kept as Strings that default to empty.
     */
    var readTaskConfig by kvDelegate("readTaskConfig", "")
    var stageReadAwardList by kvDelegate("stageReadAwardList", "")

    /**
     * 用户最后一次展示涨红包弹窗的时间
     */
    var signInDialogLastShownTime by kvDelegate("signInDialogLastShownTime", -1L)

    /**
     * 任务中心新频道标识
     */
    var hasShowNewType by altKvDelegate("hasShowNewType", 0)
    /**
     * Like hasShowNewType above, this goes through altKvDelegate rather than kvDelegate.
     */
    var NewTypeContent by altKvDelegate("NewTypeContent", "")

    var shoppingTab by altKvDelegate("shoppingTab", "")

    // ------------------池策略----------------- start
    /**
     * ui 加减X匹配策略开关key
     */
    var nativeMatchStrategy by kvDelegate("nativeMatchStrategy", false)
    /**
     * Defaults to -1 when nothing is stored under this key.
     */
    var testPackageVersion by kvDelegate("testPackageVersion", -1)
    // ------------------池策略----------------- end

    /**
     * 福利tabSwitch
     */
    var welfareNativeSwitch by kvDelegate("welfareNativeSwitch", true)
    var welfareNativeUrl by kvDelegate("welfareNativeUrl", "")
    /**
     * The visit date is a String that defaults to empty, and the two visit counters below it are
     * Ints that default to 0.
     */
    var welfareVisitDate by altKvDelegate("welfareVisitDate", "")
    var welfareVisitCount by altKvDelegate("welfareVisitCount", 0)
    var welfareLastActiveDayVisitCount by altKvDelegate("welfareLastActiveDayVisitCount", 0)

    /**
     * 用户最后一次展示商城气泡的时间
     */
    var mallBubbleLastShownTime by kvDelegate("mallBubbleLastShownTime", -1L)

    /**
     * Daily visit records and dates are Strings, and today's count is an Int that defaults to 0.
     */
    var mallTabDailyVisitRecords by kvDelegate("mallTabDailyVisitRecords", "")
    var mallTabLastVisitDate by kvDelegate("mallTabLastVisitDate", "")
    var mallTabTodayVisitCount by kvDelegate("mallTabTodayVisitCount", 0)
    var mallTabLastColdStartDate by kvDelegate("mallTabLastColdStartDate", "")

    /**
     * 预加载/提前渲染功能开关
     */
    var tabPreLoadRenderSwitch by kvDelegate("tabPreLoadRenderSwitch", 0)
    /**
     * These four day and view thresholds default to -1, while tabPreLoadRenderSwitch above
     * defaults to 0.
     */
    var tabPreLoadActiveDays by kvDelegate("tabPreLoadActiveDays", -1)
    var tabPreLoadViewThreshold by kvDelegate("tabPreLoadViewThreshold", -1)
    var tabPreRenderActiveDays by kvDelegate("tabPreRenderActiveDays", -1)
    var tabPreRenderViewThreshold by kvDelegate("tabPreRenderViewThreshold", -1)

    /**
     * Returns this object's fully qualified name as the store name.
     */
    override fun kvName(): String {
        return "com.dz.business.welfare.data.WelfareKV"
    }
}
