package com.dz.business.base.data.enums

/** How the player page was entered, as the play tracking reports it (enterVideoType). */
enum class EnterTypeMode(val value: String) {
    OTHER("其他")
}
