package com.dz.business.base.network.cdnprobe.data

enum class TaskType {
    DAILY_PROBE,
    ONESHOT_PROBE
}
