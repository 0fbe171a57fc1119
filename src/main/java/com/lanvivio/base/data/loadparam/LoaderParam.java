package com.lanvivio.base.data.loadparam;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告请求参数的公共部分。T 是具体参数类型（setter 链式返回它），C 是加载时的上下文类型。
 */
public abstract class LoaderParam<T extends LoaderParam<T, C>, C extends Context> {

    public enum Oritentation {
        HORIZONTAL,
        VERTICAL
    }

    public enum ResultType {
        TEMPLATE,
        MATERIAL
    }

    public C context;
    public String adPositionId;
    public int physicalPosId;
    public Oritentation orientation = Oritentation.VERTICAL;
    public ResultType resultType = ResultType.TEMPLATE;
    public DrawOrFeed loadType = DrawOrFeed.FEED;
    public boolean nightMode;
    public boolean videoMute;
    public double minPDReqEcpmYuan = -1;
    public String book_id;
    public String chapter_id;
    /** 业务方指定的总超时、层超时（毫秒），0 表示用服务端下发的 */
    public long bizTotalTimeOut;
    public long bizLayerTimeOut;
    /** 业务方开始计时的时间（毫秒） */
    public long startTimer;
    /** 本次请求是否冷启开屏 */
    public boolean coldSplash;
    public int reqSeq;
    /** 透传给服务端的业务上下文 */
    public JSONObject busContext;
    /** 只在端内流转的业务数据 */
    public final Map<String, Object> bizMap = new HashMap<>();
    protected final int[] skySize = new int[2];
    protected final int[] drawFullScreenSkySizeDp = new int[2];

    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    public void checkNull() {
        if (context == null) {
            throw new IllegalArgumentException("context是必传字段");
        }
        if (adPositionId == null || adPositionId.isEmpty()) {
            throw new IllegalArgumentException("adPositionId是必传字段");
        }
    }

    public C getContext() {
        return context;
    }

    public T setContext(C context) {
        this.context = context;
        return self();
    }

    public String getAdPositionId() {
        return adPositionId;
    }

    public T setAdPositionId(String adPositionId) {
        this.adPositionId = adPositionId;
        return self();
    }

    public T adPositionId(String adPositionId) {
        return setAdPositionId(adPositionId);
    }

    public int getPhysicalPosId() {
        return physicalPosId;
    }

    public T setPhysicalPosId(int physicalPosId) {
        this.physicalPosId = physicalPosId;
        return self();
    }

    public Oritentation getOrientation() {
        return orientation;
    }

    public T setOrientation(Oritentation orientation) {
        this.orientation = orientation;
        return self();
    }

    public ResultType getResultType() {
        return resultType;
    }

    public T setResultType(ResultType resultType) {
        this.resultType = resultType;
        return self();
    }

    public DrawOrFeed getLoadType() {
        return loadType;
    }

    public T setLoadType(DrawOrFeed loadType) {
        this.loadType = loadType;
        return self();
    }

    public boolean isDrawScene() {
        return loadType == DrawOrFeed.DRAW;
    }

    public boolean isNightMode() {
        return nightMode;
    }

    public T setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        return self();
    }

    public boolean isVideoMute() {
        return videoMute;
    }

    public T setVideoMute(boolean videoMute) {
        this.videoMute = videoMute;
        return self();
    }

    public double getMinPDReqEcpmYuan() {
        return minPDReqEcpmYuan;
    }

    public T setMinPDReqEcpmYuan(double minPDReqEcpmYuan) {
        this.minPDReqEcpmYuan = minPDReqEcpmYuan;
        return self();
    }

    public String getBook_id() {
        return book_id;
    }

    public T setBook_id(String book_id) {
        this.book_id = book_id;
        return self();
    }

    public String getChapter_id() {
        return chapter_id;
    }

    public T setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
        return self();
    }

    public long getBizTotalTimeOut() {
        return bizTotalTimeOut;
    }

    public void setBizTotalTimeOut(long bizTotalTimeOut) {
        this.bizTotalTimeOut = bizTotalTimeOut;
    }

    public long getBizLayerTimeOut() {
        return bizLayerTimeOut;
    }

    public void setBizLayerTimeOut(long bizLayerTimeOut) {
        this.bizLayerTimeOut = bizLayerTimeOut;
    }

    public T setStartTimer(long startTimer) {
        this.startTimer = startTimer;
        return self();
    }

    public long getStartTimer() {
        return startTimer;
    }

    public boolean isColdSplash() {
        return coldSplash;
    }

    public T setColdSplash(boolean coldSplash) {
        this.coldSplash = coldSplash;
        return self();
    }

    /** 信息流墙请求（FeedWallLoadParam）为 true */
    public boolean isFeedWall() {
        return false;
    }

    public int getReqSeq() {
        return reqSeq;
    }

    public T setReqSeq(int reqSeq) {
        this.reqSeq = reqSeq;
        return self();
    }

    public JSONObject getBusContext() {
        return busContext;
    }

    public T setBusContext(JSONObject busContext) {
        this.busContext = busContext;
        return self();
    }

    public T busContext(JSONObject busContext) {
        return setBusContext(busContext);
    }

    public Map<String, Object> getBizMap() {
        return bizMap;
    }

    public int[] getSkySize() {
        return skySize;
    }

    public T skySize(int width, int height) {
        skySize[0] = width;
        skySize[1] = height;
        return self();
    }

    public int[] getDrawFullScreenSkySizeDp() {
        return drawFullScreenSkySizeDp;
    }

    public T drawFullScreenSkySizeDp(int width, int height) {
        drawFullScreenSkySizeDp[0] = width;
        drawFullScreenSkySizeDp[1] = height;
        return self();
    }

    @Override
    public String toString() {
        return "LoaderParam{" +
                "adPositionId='" + adPositionId + '\'' +
                ", physicalPosId=" + physicalPosId +
                ", orientation=" + orientation +
                ", resultType=" + resultType +
                ", loadType=" + loadType +
                ", skySize=" + skySize[0] + "x" + skySize[1] +
                ", busContext=" + busContext +
                '}';
    }
}
