package com.lanvivio.base.data.bean.sky;

import com.lanvivio.base.data.bean.AdStrategyMatrixBean;
import com.lanvivio.base.data.bean.enums.AdReplaceType;

import java.util.List;
import java.util.Map;

/**
 * 一个代码位的策略（位序里的一项），由聚合服务端下发。
 * bidding_type 为 1 的是 bidding 代码位；ecpmYuanStr 为策略价格（元），blpr 为 bidding 底价（分）；
 * style_type 为广告样式码（SkyStyle.getEnum），mt 为模板样式。
 */
public class StrategyInfo {
    private String agent_id = "";
    private String chn_type;
    private String chn_app_id;
    private String chn_app_key;
    private String chn_slot_id;
    private int bidding_type;
    private String ecpmYuanStr = "0";
    private String blpr;
    private String brpr;
    private double priceDiscount = 1.0;
    private String preEcpm;
    private String preCpc;
    private int layer;
    private long cache_alive_ms;
    private int imp_time;
    private int interaction_type;
    private String trace_id;
    private String tracker;
    private List<String> win_trackers;
    private List<String> thirdPartyWin_trackers;
    private Map<String, Integer> sdkPriorityMap;
    private AdReplaceType adRitType = AdReplaceType.NORMAL;
    private int style_type;
    private int mt;
    private int currentIdIndex;
    private SkyInfo mSkyInfo;
    private int close_btn_timing;
    private int action_area;
    private int closeBtnPosX;
    private int closeBtnPosY;
    private int closeBtnSizeW;
    private int closeBtnSizeH;
    private String btnBackground;
    private String btnTxtBackground;
    private int bannerBtnStp;
    private int anchorShowDuration;
    private boolean showPictureTitle = true;
    private boolean showVideoTitle = true;
    /** 所属的位序矩阵，由 SeriesDataProvider.linkParentNode 关联 */
    private transient AdStrategyMatrixBean matrixBean = new AdStrategyMatrixBean();

    public String getAgent_id() {
        return agent_id;
    }

    public void setAgent_id(String agent_id) {
        this.agent_id = agent_id;
    }

    public String getChn_type() {
        return chn_type;
    }

    public void setChn_type(String chn_type) {
        this.chn_type = chn_type;
    }

    public String getChn_app_id() {
        return chn_app_id;
    }

    public void setChn_app_id(String chn_app_id) {
        this.chn_app_id = chn_app_id;
    }

    public String getChn_app_key() {
        return chn_app_key;
    }

    public void setChn_app_key(String chn_app_key) {
        this.chn_app_key = chn_app_key;
    }

    public String getChn_slot_id() {
        return chn_slot_id;
    }

    public void setChn_slot_id(String chn_slot_id) {
        this.chn_slot_id = chn_slot_id;
    }

    public int getBidding_type() {
        return bidding_type;
    }

    public void setBidding_type(int bidding_type) {
        this.bidding_type = bidding_type;
    }

    public String getEcpmYuanStr() {
        return ecpmYuanStr;
    }

    public void setEcpmYuanStr(String ecpmYuanStr) {
        this.ecpmYuanStr = ecpmYuanStr;
    }

    public String getBlpr() {
        return blpr;
    }

    public void setBlpr(String blpr) {
        this.blpr = blpr;
    }

    public String getBrpr() {
        return brpr;
    }

    public void setBrpr(String brpr) {
        this.brpr = brpr;
    }

    public double getPriceDiscount() {
        return priceDiscount;
    }

    public void setPriceDiscount(double priceDiscount) {
        this.priceDiscount = priceDiscount;
    }

    public String getPreEcpm() {
        return preEcpm;
    }

    public void setPreEcpm(String preEcpm) {
        this.preEcpm = preEcpm;
    }

    public String getPreCpc() {
        return preCpc;
    }

    public void setPreCpc(String preCpc) {
        this.preCpc = preCpc;
    }

    public int getLayer() {
        return layer;
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    public long getCache_alive_ms() {
        return cache_alive_ms;
    }

    public void setCache_alive_ms(long cache_alive_ms) {
        this.cache_alive_ms = cache_alive_ms;
    }

    public int getImp_time() {
        return imp_time;
    }

    public void setImp_time(int imp_time) {
        this.imp_time = imp_time;
    }

    public int getInteraction_type() {
        return interaction_type;
    }

    public void setInteraction_type(int interaction_type) {
        this.interaction_type = interaction_type;
    }

    public String getTrace_id() {
        return trace_id;
    }

    public void setTrace_id(String trace_id) {
        this.trace_id = trace_id;
    }

    public String getTracker() {
        return tracker;
    }

    public void setTracker(String tracker) {
        this.tracker = tracker;
    }

    public List<String> getWin_trackers() {
        return win_trackers;
    }

    public void setWin_trackers(List<String> win_trackers) {
        this.win_trackers = win_trackers;
    }

    public List<String> getThirdPartyWin_trackers() {
        return thirdPartyWin_trackers;
    }

    public void setThirdPartyWin_trackers(List<String> thirdPartyWin_trackers) {
        this.thirdPartyWin_trackers = thirdPartyWin_trackers;
    }

    public Map<String, Integer> getSdkPriorityMap() {
        return sdkPriorityMap;
    }

    public void setSdkPriorityMap(Map<String, Integer> sdkPriorityMap) {
        this.sdkPriorityMap = sdkPriorityMap;
    }

    public AdReplaceType getAdRitType() {
        return adRitType;
    }

    public void setAdRitType(AdReplaceType adRitType) {
        this.adRitType = adRitType;
    }

    public int getStyle_type() {
        return style_type;
    }

    public void setStyle_type(int style_type) {
        this.style_type = style_type;
    }

    public int getMt() {
        return mt;
    }

    public void setMT(int mt) {
        this.mt = mt;
    }

    public int getCurrentIdIndex() {
        return currentIdIndex;
    }

    public void setCurrentIdIndex(int currentIdIndex) {
        this.currentIdIndex = currentIdIndex;
    }

    public SkyInfo getMSkyInfo() {
        return mSkyInfo;
    }

    public void setMSkyInfo(SkyInfo mSkyInfo) {
        this.mSkyInfo = mSkyInfo;
    }

    /** The clickable area of a template: 1 only its button, 2 the whole view, else its root container. */
    public int getAction_area() {
        return action_area;
    }

    /** Whether the channel is GDT (the channel type names it). */
    public boolean isSdkGdt() {
        return "GDT".equals(chn_type) || "SDK_GDT".equals(chn_type);
    }

    public int getClose_btn_timing() {
        return close_btn_timing;
    }

    public void setClose_btn_timing(int close_btn_timing) {
        this.close_btn_timing = close_btn_timing;
    }

    public int getCloseBtnPosX() {
        return closeBtnPosX;
    }

    public void setCloseBtnPosX(int closeBtnPosX) {
        this.closeBtnPosX = closeBtnPosX;
    }

    public int getCloseBtnPosY() {
        return closeBtnPosY;
    }

    public void setCloseBtnPosY(int closeBtnPosY) {
        this.closeBtnPosY = closeBtnPosY;
    }

    public int getCloseBtnSizeW() {
        return closeBtnSizeW;
    }

    public void setCloseBtnSizeW(int closeBtnSizeW) {
        this.closeBtnSizeW = closeBtnSizeW;
    }

    public int getCloseBtnSizeH() {
        return closeBtnSizeH;
    }

    public void setCloseBtnSizeH(int closeBtnSizeH) {
        this.closeBtnSizeH = closeBtnSizeH;
    }

    public String getBtnBackground() {
        return btnBackground;
    }

    public void setBtnBackground(String btnBackground) {
        this.btnBackground = btnBackground;
    }

    public String getBtnTxtBackground() {
        return btnTxtBackground;
    }

    public void setBtnTxtBackground(String btnTxtBackground) {
        this.btnTxtBackground = btnTxtBackground;
    }

    public int getBannerBtnStp() {
        return bannerBtnStp;
    }

    public void setBannerBtnStp(int bannerBtnStp) {
        this.bannerBtnStp = bannerBtnStp;
    }

    public int getAnchorShowDuration() {
        return anchorShowDuration;
    }

    public void setAnchorShowDuration(int anchorShowDuration) {
        this.anchorShowDuration = anchorShowDuration;
    }

    public AdStrategyMatrixBean getMatrixBean() {
        return matrixBean;
    }

    public void setMatrixBean(AdStrategyMatrixBean matrixBean) {
        this.matrixBean = matrixBean;
    }

    public boolean isBiddingType() {
        return bidding_type == 1;
    }

    public double getEcpmYuanDouble() {
        try {
            return Double.parseDouble(ecpmYuanStr);
        } catch (Exception e) {
            return 0.0;
        }
    }

    public String getSlotId() {
        return chn_slot_id == null ? "" : chn_slot_id;
    }

    public boolean isShowPictureTitle() {
        return showPictureTitle;
    }

    public boolean isShowVideoTitle() {
        return showVideoTitle;
    }

    /**
     * 服务端下发的素材展示信息
     */
    public static class SkyInfo {
        private int resShowType;

        public int getResShowType() {
            return resShowType;
        }
    }
}
