package com.dz.business.download.vm

import com.dz.business.base.download.intent.SelectChapterGuideDialogIntent
import com.dz.business.base.vm.PageVM

/**
 * The select-chapter guide dialog's view model.
 */
class SelectChapterGuideDialogVM : PageVM<SelectChapterGuideDialogIntent>()
