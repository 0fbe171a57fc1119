/*
 * Builds the theater-info request in one of three ways. Each binds recSwitch from the app settings
 * and playListFlag=true, then returns the same instance for chaining. The two channel variants
 * also send channelId and tagIds, replacing null with an empty string, and differ in cnxhFlag (0
 * versus 1); only the styled variant sends cnxhColumnStyle. watchRecords is bound only when the
 * list is non-null, so a null list omits the key, while an empty list is still passed to putList.
 */
package com.dz.business.theatre.network

import com.dz.business.base.data.AppSettings
import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.base.theatre.data.TheatreInfo
import com.dz.foundation.base.meta.RequestParamBinder

/**
 * 剧场信息请求类
 */
class TheaterInfoRequest : BaseDataRequest<HttpResponseModel<TheatreInfo>>() {

    /**
     * 设置频道相关参数
     * @param channelId 频道ID，可为null
     * @param tagIds 标签ID，可为null
     * @param watchRecords 观看记录，可为null
     */
    fun setChannelParams(
        channelId: Int?, 
        tagIds: String?, 
        watchRecords: List<String>?
    ): TheaterInfoRequest {

        RequestParamBinder.putValue(this, "recSwitch", AppSettings.getRecSwitch())
        
        // 频道ID
        RequestParamBinder.putValue(this, "channelId", channelId ?: "")
        
        // 标签ID
        RequestParamBinder.putString(this, "tagIds", tagIds ?: "")
        RequestParamBinder.putInt(this, "cnxhFlag",0)
        RequestParamBinder.putValue(this,"playListFlag",true)
        // 观看记录
        if (watchRecords != null) {
            RequestParamBinder.putList(this, "watchRecords", watchRecords)
        }

        return this
    }
    
    /**
     * 设置带样式的频道参数
     * @param channelId 频道ID，可为null
     * @param tagIds 标签ID，可为null
     * @param watchRecords 观看记录，可为null
     * @param columnStyle 栏目样式，可为null
     */
    fun setChannelParamsWithStyle(
        channelId: Int?, 
        tagIds: String?, 
        watchRecords: List<String>?,
        columnStyle: Int?
    ): TheaterInfoRequest {
        RequestParamBinder.putValue(this, "recSwitch", AppSettings.getRecSwitch())

        // 频道ID
        RequestParamBinder.putValue(this, "channelId", channelId ?: "")

        // 标签ID
        RequestParamBinder.putString(this, "tagIds", tagIds ?: "")
        RequestParamBinder.putInt(this, "cnxhFlag", 1)
        RequestParamBinder.putValue(this,"playListFlag",true)
        // 栏目样式
        RequestParamBinder.putInt(this, "cnxhColumnStyle", columnStyle ?: 1)

        // 观看记录
        if (watchRecords != null) {
            RequestParamBinder.putList(this, "watchRecords", watchRecords)
        }
        
        return this
    }
    
    /**
     * 设置观看记录参数
     * @param watchRecords 观看记录列表，可为null
     */
    fun setWatchRecordParams(watchRecords: List<String>?): TheaterInfoRequest {
        // 添加推荐开关参数
        RequestParamBinder.putValue(this, "recSwitch", AppSettings.getRecSwitch())

        RequestParamBinder.putValue(this,"playListFlag",true)
        
        // This variant sends no channel, tag or cnxh keys at all.
        if (watchRecords != null) {
            RequestParamBinder.putList(this, "watchRecords", watchRecords)
        }
        return this
    }
}
