package com.dz.foundation.ui.utils.span

import android.view.View

/** Told which highlighted text was tapped. Callers implement one of the two names. */
interface SpanClickListener {
    fun onSpanClick(widget: View, clickContent: String) = onClick(widget, clickContent)

    fun onClick(widget: View, clickContent: String) {}
}
