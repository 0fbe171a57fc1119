package com.dz.business.web.data

import com.dz.business.base.web.WebMR

/** Deep links that lead to the welfare page. */
object WelfareDeepLink {
    fun isWelfareLink(link: String?): Boolean = link?.contains(WebMR.WELFARE) == true
}
