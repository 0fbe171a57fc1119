package com.dz.foundation.ui.view.navigation

/** Told about the bottom bar's tab changes. */
interface TabSelectedListener {
    fun onTabSelected(position: Int, view: android.view.View, isSelected: Boolean)

    fun onTabUnselected(position: Int, fromUser: Boolean)

    fun onTabReselected(position: Int)

    fun onTabScrolled(position: Int)
}
