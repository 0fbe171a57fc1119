package com.dz.foundation.ui.view.custom

/** Marker of a component's callback interface (what its owner is told about clicks). */
interface ActionListener

/** The same marker under the names other components use. */
typealias BaseActionListener = ActionListener
typealias ActionListenerHost = ActionListener
