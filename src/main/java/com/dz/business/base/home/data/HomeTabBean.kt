/*
 * Mutable data class holding a tab tag, a Long id and a Fragment.
 */
package com.dz.business.base.home.data

import androidx.fragment.app.Fragment
import com.dz.business.base.data.bean.BaseBean

data class HomeTabBean(
    var tabTag: String,
    var tabId: Long,
    var fragment: Fragment
) : BaseBean()
