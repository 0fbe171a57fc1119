package com.dz.business.base.data.bean

/** One button of the reward dialog's several-button layout (no field is read yet). */
open class MultiBtnConf : BaseBean()
