package com.dz.business.base.data.bean

/** The watching task of the welfare centre: type 1 a stage task, 2 a specific task. */
data class WelfarePlayingReadTask(
    var type: Int? = null,
    var taskId: Int? = null,
    var action: Int? = null
) : BaseBean()
