/*
 * Holds a landing URL and an app deep link, both defaulting to empty strings.
 */
package com.dz.business.web.data

import com.dz.business.base.data.bean.BaseBean

data class AppInfo(
    val landingUrl: String = "",
    val appDeepLink: String = ""
) : BaseBean()
