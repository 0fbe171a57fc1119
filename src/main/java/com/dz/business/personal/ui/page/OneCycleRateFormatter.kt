/*
 * Formats a key-to-fraction entry as key=percent%, so 3 to 0.456f gives "3=45%" because toInt
 * truncates.
 */
package com.dz.business.personal.ui.page

object OneCycleRateFormatter : Function1<Map.Entry<Int, Float>, CharSequence> {
    override fun invoke(entry: Map.Entry<Int, Float>): CharSequence {
        return "${entry.key}=${(entry.value * 100).toInt()}%"
    }
}
