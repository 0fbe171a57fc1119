package com.dz.business.theatre.vm

import com.dz.business.base.theatre.intent.TheatreFilterDialogIntent
import com.dz.business.base.vm.PageVM

/** The theatre filter dialog's VM (route filter): holds its route intent. */
class TheatreFilterDialogVM : PageVM<TheatreFilterDialogIntent>()
