package com.dz.business.personal.vm

import com.dz.business.base.personal.intent.ProfileHomeIntent
import com.dz.business.base.vm.PageVM

/** A user's profile page: whose it is comes with its route intent (uid, nickname). */
class ProfileHomeVM : PageVM<ProfileHomeIntent>()
