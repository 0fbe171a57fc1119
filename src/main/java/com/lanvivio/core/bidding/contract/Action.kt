package com.lanvivio.core.bidding.contract

/**
 * 竞价算法给加载器的下一步动作
 */
enum class Action {
    /** 产生竞胜者 */
    Winner,

    /** 请求下一层 */
    RequestNextLayer,

    /** 跳到算法已设置好的层（不再加一） */
    JumpNextLayer,

    /** 没有竞胜者，加载失败 */
    NoWinner,

    /** 算法选出的竞胜者为空 */
    ExceptionNullWinnerAd,

    /** 继续等待本层返回 */
    Wait,
}
