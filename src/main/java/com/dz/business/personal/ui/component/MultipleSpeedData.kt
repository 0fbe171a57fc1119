package com.dz.business.personal.ui.component

/** One row of the speed setting page: its speed, whether it is the chosen one, and what a tap does. */
data class MultipleSpeedData(
    val speed: Float,
    val selected: Boolean,
    val onChangeSpeed: ((Float) -> Unit)? = null,
)
