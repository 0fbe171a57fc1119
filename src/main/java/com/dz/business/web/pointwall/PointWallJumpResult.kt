/*
 * Lists point wall jump outcomes, each with a numeric code and a short Chinese description; codes
 * skip from 6 to 9.
 */
package com.dz.business.web.pointwall

/**
 * 积分墙跳转结果
 */
enum class PointWallJumpResult(val code: Int, val desc: String) {
    SUCCESS(0, "成功"),
    APP_NOT_INSTALLED(1, "应用未安装"),
    INVALID_DEEPLINK(2, "deeplink无效"),
    LAUNCH_EXCEPTION(3, "启动异常"),
    USER_CANCELLED(4, "用户取消"),
    TIMEOUT_FOREGROUND(5, "超时未跳转"),     // 超时时仍在前台，判定失败
    TIMEOUT_INCONCLUSIVE(6, "超时无结论"),   // 超时已跳转但未回来
    UNKNOWN(9, "未知失败");

    companion object
}
