package com.dz.business.track.events.sensor

/**
 * The ad position an ad event belongs to, sent as the event's PositionName property.
 */
enum class PositionName(val positionName: String) {
    UNKNOW(""),
    WELFARE_REWARD_FAN_KA("welfare_reward_fan_ka")
}
