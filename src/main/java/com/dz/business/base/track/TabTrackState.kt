package com.dz.business.base.track

/** The main tab the user is on, as the tracking events name it (null: none of the main tabs). */
object TabTrackState {
    private var tabName: String? = null

    fun setTabName(name: String?) {
        tabName = name
    }

    fun getTabName(): String? = tabName
}
