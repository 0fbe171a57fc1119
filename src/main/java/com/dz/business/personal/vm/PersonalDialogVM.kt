package com.dz.business.personal.vm

import com.dz.business.base.personal.intent.PersonalDialogIntent
import com.dz.business.base.vm.PageVM

class PersonalDialogVM : PageVM<PersonalDialogIntent>()
