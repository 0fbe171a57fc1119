/*
 * Page visit event. It is always created with the fixed event name "app_page_flow_tob", and its
 * fields are serialized by Gson under the names shown.
 */
package com.oblatix.ezvizlog;

import com.google.gson.annotations.SerializedName;

/**
 * 记录页面访问事件
 */
public class PageActionEvent extends CommonEvent {

    @SerializedName("page")
    private String page;

    @SerializedName("type")
    private int type;

    @SerializedName("stayTime")
    private long stayTime;

    @SerializedName("st")
    private long st;

    public PageActionEvent(String page, int actionType) {
        super("app_page_flow_tob");
        this.page = page;
        type = actionType;
    }

    /**
     * The stay time is written to both stayTime and st; the two-argument constructor leaves both
     * at 0.
     */
    public PageActionEvent(String page, int actionType, long staytime) {
        super("app_page_flow_tob");
        this.page = page;
        type = actionType;
        stayTime = staytime;
        st = staytime;
    }
}
