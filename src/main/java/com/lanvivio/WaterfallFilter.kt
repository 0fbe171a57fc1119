package com.lanvivio

/**
 * 调试面板对某个瀑布流位序的过滤条件
 */
class WaterfallFilter
