package com.lanvivio.core.bidding.contract

/**
 * 竞价结果的原因码
 */
enum class CodeDesc(val code: Int, val desc: String) {
    CODE_WINNER(0, "竞价成功"),
    CODE_WAIT(1, "等待本层返回"),
    CODE_NEXT_LAYER(2, "请求下一层"),
    CODE_SERIES_EMPTY(3001, "位序为空"),
    CODE_ALL_FILTERED(3002, "位序全部被过滤"),
    CODE_SERIES_UNKNOWN(3003, "位序异常"),
    CODE_NO_FILL(3004, "所有层均无填充"),
    CODE_TOTAL_TIMEOUT(3005, "总超时且无可用广告"),
    CODE_ERROR(3006, "竞价异常且无可用广告"),
}
