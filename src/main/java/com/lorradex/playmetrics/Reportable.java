package com.lorradex.playmetrics;

import org.json.JSONObject;

/**
 * 可上报数据接口，定义将数据写入JSON的方法
 */
public interface Reportable {
    /**
     * 将数据写入JSON对象
     * @param json 目标JSON对象
     */
    void writeTo(JSONObject json);
}
