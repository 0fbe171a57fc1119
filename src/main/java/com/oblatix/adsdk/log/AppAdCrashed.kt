/*
 * Defines the "app_ad_crashed_tob" crash event, whose fields Gson writes under their
 * @SerializedName keys. @Keep stops code shrinking from removing or renaming the class, which
 * reflective serialization relies on. The time defaults to 0 and the text fields to empty until
 * they are set.
 */
package com.oblatix.adsdk.log

import androidx.annotation.Keep
import com.oblatix.ezvizlog.CommonEvent
import com.google.gson.annotations.SerializedName

@Keep
class AppAdCrashed : CommonEvent("app_ad_crashed_tob") {
    @SerializedName("app_crashed_time")
    var app_crashed_time: Long = 0

    @SerializedName("app_crashed_type")
    var app_crashed_type = ""

    @SerializedName("app_crashed_reason")
    var app_crashed_reason = ""

    @SerializedName("mediaId")
    var mediaId = ""

    @SerializedName("packageName")
    var packageName = ""

    @SerializedName("oaid")
    var oaid = ""

    @SerializedName("gaid")
    var gaid = ""

    @SerializedName("sdkVersion")
    var sdkVersion = ""

    @SerializedName("dexVersion")
    var dexVersion = ""

    @SerializedName("areaId")
    var areaId = ""
}
