package com.lanvivio.wall.data.param

import android.app.Activity

/**
 * 激励广告墙请求参数
 */
class WallLoadParam(val activity: Activity, val adId: String, val uid: String?, val bcids: String?)
