/*
 * Collects error details into a tracking event. Several alias methods forward to a single setter,
 * so different call sites write the same key. The encoding type passes through
 * VideoCodecConfManager before it is stored, while every other setter writes its argument as
 * given.
 */
package com.dz.business.track.events.sensor

import com.dz.business.track.base.TrackEvent
import com.dz.business.track.base.put
import com.dz.business.track.utis.VideoCodecConfManager

class ErrorTE : TrackEvent() {
    /**
     * setMessage, message and errorMessage all write the message key, and setMessage alone
     * requires a non-null String.
     */
    fun setMessage(message: String): ErrorTE {
        return put("message", message)
    }

    /** The kind of error (callers name it type, errorType). */
    fun type(value: String?): ErrorTE = put("Type", value)

    fun errorType(value: String?): ErrorTE = type(value)

    fun message(value: String?): ErrorTE = put("message", value)

    /**
     * Accepts Any?, so whatever type the caller passes reaches put unchanged.
     */
    fun status(value: Any?): ErrorTE = put("Status", value)

    fun errorMessage(value: String?): ErrorTE = message(value)

    fun module(value: String?): ErrorTE = put("Module", value)

    fun setTitle(value: String?): ErrorTE = put("Title", value)

    fun setDetail(value: String?): ErrorTE = put("Detail", value)

    fun title(value: String?): ErrorTE = setTitle(value)

    fun setContent(value: String?): ErrorTE = put("Content", value)

    /**
     * setCode and setCodeText write the same lowercase code key, one as an Int and one as a
     * String.
     */
    fun setCode(code: Int): ErrorTE {
        return put("code", code)
    }
    fun setCodeText(type: String): ErrorTE {
        return put("code", type)
    }
    fun setHttpMessage(value: String?): ErrorTE {
        return put("httpMessage", value)
    }

    fun setPageInitFirstPlay(value: Boolean): ErrorTE {
        return put("PageInitFirstPlay", value)
    }

    fun setChaptersId(value: String?): ErrorTE {
        return put("ChaptersID", value)
    }

    fun setBookId(value: String?): ErrorTE {
        return put("BookID", value)
    }


    /**
     * scene forwards here, so both methods write sceneName.
     */
    fun setSceneName(value: String?): ErrorTE {
        return put("sceneName", value)
    }

    fun scene(value: String?): ErrorTE = setSceneName(value)

    fun setBase64(value: String?): ErrorTE {
        return put("base64", value)
    }

    fun setBeforeStartPlay(value: Int?): ErrorTE {
        return put("BeforeStartPlay", value)
    }

    fun setAdChnType(value: String?): ErrorTE {
        return put("ADChnType", value)
    }

    fun setEcpm(value: String?): ErrorTE {
        return put("Ecpm", value)
    }

    fun setCodeId(value: String?): ErrorTE {
        return put("CodeID", value)
    }
    /**
     * @Description 编码类型
     */
    fun setEncodingType(value: String?): ErrorTE {
        // Stores the converted result of encodeValue, not the raw argument.
        put("EncodingType", encodeValue(value))
        return this
    }
    /**
     * A public helper that delegates to VideoCodecConfManager.getEncodingType, which
     * setEncodingType relies on.
     */
    fun encodeValue(value: String?): String? {
        return VideoCodecConfManager.getEncodingType(value)
    }
    /**
     * @Description 是否多实例
     */
    fun setIsMultipleInstances(value: Boolean?): ErrorTE {
        return put("IsMultipleInstances", value)
    }
    fun setOnQuickPlay(value: Int?): ErrorTE {
        return put("OnQuickPlay", value)
    }
    /**
     * @Description 设备等级
     */
    fun setDeviceScore(value: Int): ErrorTE {
        // DeviceScore is a non-null Int here, while AppPerformanceTE.setDeviceScore accepts Int?.
        return put("DeviceScore", value)
    }
    companion object
}
