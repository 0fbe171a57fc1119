package com.dz.business.base.data.bean

enum class CardType {
    NOVEL_AUDIO_CARD,
    NOVEL_AUDIO_VIDEO,
    VIDEO,
    AD,
    CARD,
    COMMUNITY_SHORT_VIDEO,
    OPERATION;

    /** The card's view type in a list. */
    val id: Int get() = ordinal
}
