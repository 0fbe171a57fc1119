package com.lanvivio.base.data.bean.error;

/**
 * 聚合 SDK 回调给接入方的错误码
 */
public enum ErrorCode {
    REQUEST_PARAM_ERROR(1001, "请求参数错误"),
    REQUEST_NO_SERIES(1002, "无位序"),
    REQUEST_FORBID_BY_FREQUENCY(1003, "频控限制"),
    GET_SKY_DATA_FAIL_ERROR(1004, "获取策略失败"),
    SKY_TIME_OUT_ERROR(1005, "加载超时"),
    SLOT_IS_CLOSED_ERROR(1006, "广告位已关闭"),
    AD_DATA_ERROR(1007, "广告数据错误"),
    AD_SLOT_ERROR(1008, "广告位错误"),
    AD_STYLE_ERROR(1009, "广告样式错误"),
    CHILD_SDK_INIT_FAIL(2001, "子SDK初始化失败"),
    CHILD_SDK_SLOT_CONFIG_ERROR(2002, "子SDK代码位配置错误"),
    CHILD_SDK_DATA_ERROR(2003, "子SDK数据错误"),
    CHILD_SDK_NO_MATERIAL_RETURN(2004, "子SDK无素材返回"),
    CHILD_SDK_API_ERROR(2005, "子SDK接口错误"),
    CHILD_SDK_OTHER_ERROR(2099, "子SDK其他错误");

    private final int code;
    private final String msg;

    ErrorCode(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getCodeStr() {
        return String.valueOf(code);
    }
}
