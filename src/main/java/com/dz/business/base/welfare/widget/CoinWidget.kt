package com.dz.business.base.welfare.widget

import android.content.Context
import android.util.AttributeSet

/** The welfare pendant that shows the coins of the episode being watched. */
class CoinWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    DraggableWidget(context, attrs)
