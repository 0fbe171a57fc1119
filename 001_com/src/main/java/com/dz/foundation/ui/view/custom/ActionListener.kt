package com.dz.foundation.ui.view.custom

/** Marker of a component's callback interface (what its owner is told about clicks). */
interface ActionListener
