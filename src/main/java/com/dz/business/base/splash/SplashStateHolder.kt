/*
 * Holds the latest splash ad load state as a StateFlow, and the only way to change it is
 * updateState. Collectors receive the current value first and then later changes.
 */
package com.dz.business.base.splash

import com.dz.business.base.splash.data.SplashADLoadStateInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 开屏广告状态持有类。
 *
 * 维护开屏广告的加载状态信息，并通过 [StateFlow] 向外暴露。
 *
 * 使用方式：
 * ```
 * lifecycleScope.launch {
 *     SplashStateHolder.state.collect { status ->
 *         handleAdState(status)
 *     }
 * }
 * ```
 */
object SplashStateHolder {

    /**
     * It starts with status "unknown" until the first update.
     */
    private val mutableState: MutableStateFlow<SplashADLoadStateInfo> =
        MutableStateFlow(SplashADLoadStateInfo(status = "unknown"))
    val state: StateFlow<SplashADLoadStateInfo> = mutableState.asStateFlow()

    /**
     * For "onADClose", a null code or message keeps the previous value. For example, if the
     * previous code is 3 and the close event has no code, the stored code stays 3. Any other
     * status replaces the state as given.
     */
    fun updateState(info: SplashADLoadStateInfo) {
        // onADClose 时未携带 code/message 的，复用上一次状态的值
        val merged = if (info.status == "onADClose") {
            val prev = mutableState.value
            info.copy(
                code = info.code ?: prev.code,
                message = info.message ?: prev.message
            )
        } else info
        // StateFlow compares by equality, so assigning a value equal to the current one emits
        // nothing.
        mutableState.value = merged
    }
}
