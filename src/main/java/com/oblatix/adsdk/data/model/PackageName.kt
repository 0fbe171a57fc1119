/*
 * Pairs a package name with its channel code, both empty by default.
 */
package com.oblatix.adsdk.data.model

import androidx.annotation.Keep

@Keep
class PackageName() {
    //包名
    var pname: String = ""

    //参与渠道
    var pcode: String = ""
}
