package com.dz.business.detail.vm

import com.dz.business.base.detail.intent.VideoMenuIntent
import com.dz.business.base.vm.PageVM

/** View model of the player's menu dialog: it carries the dialog's route intent. */
class VideoMenuDialogVM : PageVM<VideoMenuIntent>()
