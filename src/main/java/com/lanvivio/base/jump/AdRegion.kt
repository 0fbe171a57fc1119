package com.lanvivio.base.jump

/**
 * 广告三分区位置枚举（左/右 + 上/中/下）。
 *
 * 按点击/滑动起点 (x, y) 相对广告展示区宽高的比例判定，
 * 横向以 50%、纵向以约 33%/66% 作为分区边界。
 *
 * 顺序按 “上 → 中 → 下、同行左 → 右” 排列。
 *
 * @property label 人类可读中文标签
 */
enum class AdRegion(val label: String) {
    /**
     * Boundary points fall into the left column and the upper row; see AdRegionUtil.
     */
    UPPER_LEFT("上左"), UPPER_RIGHT("上右"),
    MIDDLE_LEFT("中左"), MIDDLE_RIGHT("中右"),
    LOWER_LEFT("下左"), LOWER_RIGHT("下右"),
    /** 宽高不可用时的兜底值 */
    UNKNOWN("未知");

    /** 便于日志输出直接显示枚举内容 */
    override fun toString(): String = label
}
