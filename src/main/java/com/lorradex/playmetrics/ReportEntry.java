package com.lorradex.playmetrics;

import com.lorradex.config.RenderContext;

import org.json.JSONObject;

import com.lorradex.annotation.ApiLevels;

/**
 * 报表条目包装类，用于封装单个需要上报的数据项
 * 包含目标、标识标签、额外数据、上报内容以及完成状态
 */
@ApiLevels(levels = {0,1,514,3})
public class ReportEntry<T extends Reportable> {
    public T payload = null; // 上报数据对象
    public RenderContext target; // 渲染目标信息
    public String tag; // 数据标识标签
    // Starts false and changes only through setFinished or a direct field write.
    public boolean finished = false; // 上报完成状态
    public JSONObject extras;

    /**
     * 构造函数，初始化报表条目
     * @param target 渲染目标信息
     * @param tag 数据标识标签
     * @param extras 额外数据对象
     * @param payload 上报数据对象
     */
    public ReportEntry(RenderContext target, String tag, JSONObject extras, T payload) {
        // Any argument may be null; a null extras is replaced later by getExtras.
        this.target = target;
        this.tag = tag;
        this.extras = extras;
        this.payload = payload;
    }


    /**
     * 检查数据是否已完成上报
     * @return true表示已完成，false表示未完成
     */
    public boolean isFinished() {
        return finished;
    }

    /**
     * 获取上报数据对象
     * @return 上报的数据对象
     */
    public T getPayload() {
        return payload;
    }

    /**
     * 获取额外数据对象，若未初始化则创建新的空JSON对象
     * @return JSONObject 额外数据对象，非空
     */
    public JSONObject getExtras() {
        // Created on first call, so this never returns null, though the field itself can still be
        // null until then.
        if (extras == null) {
            extras = new JSONObject();
        }
        return extras;
    }

    /**
     * 获取数据标识标签
     * @return 数据标识标签
     */
    public String getTag() {
        return tag;
    }

    /**
     * 获取渲染目标信息
     * @return RenderContext 渲染目标对象
     */
    public RenderContext getTarget() {
        return target;
    }

    /**
     * 设置数据上报完成状态
     * @param finished true表示已完成，false表示未完成
     */
    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
