/*
 * Turns a JSON string into an object of a given reflected Type, and never throws.
 */
package com.dz.business.base.utils

import com.dz.foundation.base.utils.LogUtil
import com.google.gson.Gson
import java.lang.reflect.Type

object JsonObjectUtil {
    /**
     * 将Json字符串转为对象
     *
     * @param jsonParam Json串
     * @param typeOfT   要转的bean的类型
     * @param <T>       要转的bean
     * @return 指定的bean对象，解析失败时返回null
     */
    fun <T> fromJson2(jsonParam: String?, typeOfT: Type): T? {
        try {
            LogUtil.logDebug("Json2ObjUtil", "jsonParam2 = $jsonParam")
            // A new Gson is built for each call; a generic Type such as a TypeToken's lets lists
            // and maps parse with their element types.
            return Gson().fromJson(jsonParam, typeOfT)
        } catch (ex: Exception) {
            // Bad JSON, or JSON that does not match the type, ends up here and the method returns
            // null.
            LogUtil.logDebug("Json2ObjUtil", "toObjException2 = $ex")
        }
        return null
    }
}
