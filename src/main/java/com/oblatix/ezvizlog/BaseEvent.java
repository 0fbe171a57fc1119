/*
 * Holds one analytics event: a system name and creation time serialized under the keys systemName
 * and et, plus a transient database id that Gson leaves out of the JSON.
 */
package com.oblatix.ezvizlog;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 基础事件类
 */

@Keep
public class BaseEvent {

    /**
     * id 对应数据库id
     */
    private transient long id = -1;

    @SerializedName("systemName")
    private String systemName;

    @SerializedName("et")
    private long eventTime;

    /**
     * @param systemName 项目名称
     */
    public BaseEvent(String systemName) {
        this.systemName = systemName;
        // The event time is fixed at construction, in epoch milliseconds.
        eventTime = System.currentTimeMillis();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSystemName() {
        return systemName;
    }

    public String toJson() {
        return JsonUtils.toJson(this);
    }
}
