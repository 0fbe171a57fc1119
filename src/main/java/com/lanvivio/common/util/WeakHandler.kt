package com.lanvivio.common.util

import android.os.Handler
import android.os.Looper

/**
 * 主线程 Handler，页面销毁时用 removeCallbacksAndMessages(null) 清空待执行任务。
 */
class WeakHandler(looper: Looper) : Handler(looper)
