package com.dz.business.personal.interfaces

/** A tab page of the personal centre: it can be refreshed, and it tells whether its list can be edited. */
interface PersonalEditablePage {
    fun isEditEnable(): Boolean

    fun refresh()

    /** The height in px the list moves up by in edit mode (the page's own title). */
    fun getEditTitleHeight(): Int
}
