/*
 * Three preload states, used by PreLoadAdLoader.preLoadState: default, failed and succeeded.
 */
package com.oblatix.adsdk.biz.manager

enum class PreLoadState {
    DEFAULT,
    LOAD_FAIL,
    LOAD_SUCCESS
}
