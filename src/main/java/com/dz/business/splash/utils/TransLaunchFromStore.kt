/*
 * Stores the trans-launch-from string list in AppSettings as JSON and reads it back, giving an
 * empty list when nothing is stored or parsing yields null.
 */
package com.dz.business.splash.utils

import com.dz.business.base.data.AppSettings
import com.dz.business.base.utils.JsonUtil
import com.dz.foundation.base.utils.LogUtil

object TransLaunchFromStore {
    fun getTransLaunchFrom(): List<String> {
        val transLaunchFrom = AppSettings.instance.getTransLaunchFrom()
        if (transLaunchFrom.isNullOrEmpty()) {
            return emptyList()
        }
        // The anonymous TypeToken keeps the generic List<String> type, which Gson needs to parse
        // the JSON into a list.
        val typeToken = object : com.google.gson.reflect.TypeToken<List<String>>() {}
        return JsonUtil.fromJson(transLaunchFrom, typeToken) ?: emptyList()
    }

    fun saveTransLaunchFrom(transLaunchFrom: List<String>) {
        LogUtil.logDebug("transLaunchFrom", "BBaseKV.transLaunchFrom = $transLaunchFrom")
        // A null toJson result is stored as "[]".
        AppSettings.instance.setTransLaunchFrom(JsonUtil.toJson(transLaunchFrom) ?: "[]")
    }
}
