package com.dz.business.ad.loader

import com.dz.business.base.data.bean.UserTacticsVo
import com.dz.business.track.events.sensor.AdTE

/**
 * 为 [AdTE] 填充请求 ID、广告位置、广告 ID、广告类型与用户策略后上报。
 */
fun AdTE.trackWithRequest(
  requestId: String,
  adId: String,
  userTactics: UserTacticsVo?,
  position: Int,
): Unit = withRequestId(requestId)
  .withAdPosition(position)
  .withAdSotId(adId)
  .withAdType(10)
  .withUserTactics(userTactics)
  .track()
