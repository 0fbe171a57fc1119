/*
 * Carries one mutable switch, isFall, which defaults to true rather than false.
 */
package com.dz.business.base.data.ab.config

import com.dz.business.base.data.bean.BaseBean

data class SearchResultFallConfig(
    var isFall: Boolean = true
) : BaseBean()
