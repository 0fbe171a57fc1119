/*
 * Lists ad events: closing a coupon popup, the moment before an ad shows, and reaching a mall
 * page's top or bottom.
 */
package com.lanvivio.base.data.constant

enum class AdActionType {

     /**
      * 关闭穿山甲卡券弹窗
      */
     CLOSE_CSJ_COUPON_POPUP,

     /**
      * 广告展示之前
      */
     BEFORE_SHOW,

     /**
      * 触达页面顶部
      */
     CSJ_WELFARE_MALL_AD_REACH_TOP,

     /**
      * 触达页面底部
      */
     CSJ_WELFARE_MALL_AD_REACH_BOTTOM,
}
