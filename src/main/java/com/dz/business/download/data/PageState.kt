/*
 * Names the four states a page passes through when loading data.
 */
package com.dz.business.download.data

/**
 * 页面状态枚举
 */
enum class PageState {
    LOADING,
    SUCCESS,
    EMPTY,
    FAIL
}
