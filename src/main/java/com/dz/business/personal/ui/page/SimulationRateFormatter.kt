package com.dz.business.personal.ui.page

/**
 * Formats like OneCycleRateFormatter, except negative values; zero still prints "0%".
 */
object SimulationRateFormatter : Function1<Map.Entry<Int, Float>, CharSequence> {
    override fun invoke(entry: Map.Entry<Int, Float>): CharSequence {
        // A negative rate marks a key without data
        return if (entry.value < 0) {
            "${entry.key}=无数据"
        } else {
            "${entry.key}=${(entry.value * 100).toInt()}%"
        }
    }
}
