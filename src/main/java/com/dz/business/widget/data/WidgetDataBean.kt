package com.dz.business.widget.data

/**
 * 福利小组件刷新时带的数据，source 标明刷新来源（"1" 为系统或定时刷新）。
 */
data class WidgetDataBean(val source: String)
