/*
 * Config bean with one boolean flag, which defaults to false when absent.
 */
package com.dz.business.base.data.ab.config

import com.dz.business.base.data.bean.BaseBean

data class WelfareWhiteScreenConfig(
    var deleteLocalWhenWhiteScreen: Boolean = false
) : BaseBean()
