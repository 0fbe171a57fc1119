package com.dz.business.detail.vm

import com.dz.business.base.detail.intent.IaaVipRetention
import com.dz.business.base.vm.PageVM

/** View model of the VIP-retention dialog: it only carries the dialog's route intent. */
class DetailIaaVipRetentionDialogVM : PageVM<IaaVipRetention>()
