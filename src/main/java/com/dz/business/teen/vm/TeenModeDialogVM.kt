package com.dz.business.teen.vm

import com.dz.business.base.teen.intent.TeenDialogIntent
import com.dz.business.base.vm.PageVM

/** 青少年模式提示弹窗 ViewModel（TeenModeDialogComp）。 */
class TeenModeDialogVM : PageVM<TeenDialogIntent>()
