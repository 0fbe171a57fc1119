package com.dz.business.notification

import android.content.Context
import com.dz.business.notification.work.NotificationCountDownTimeWorker

/**
 * 通知模块的启动：TheRouter 流程任务 "initNotification"（推送注册成功后运行）。
 * 按已存的倒计时推送列表初始化推送任务。
 */
fun initNotification(context: Context) {
    NotificationCountDownTimeWorker.initConfig(null, null)
}
