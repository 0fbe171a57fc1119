package com.dz.business.personal.vm

import com.dz.business.base.personal.intent.LoginAgreeProtocolNoLogoIntent
import com.dz.business.base.vm.PageVM

class LoginAgreeProtocolNoLogoDialogVM : PageVM<LoginAgreeProtocolNoLogoIntent>()
