package com.dz.business.base.welfare.widget

import android.content.Context
import android.util.AttributeSet

/** The welfare pendant that opens the welfare centre. */
class WelfareCenterWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    DraggableWidget(context, attrs)
