/*
 * Predicate that accepts only TextView instances, including subclasses, and returns false for
 * null.
 */
package com.dz.business.personal.ui.page

import android.widget.TextView

internal object FindResultTextViewFilter : (Any?) -> Boolean {
    override fun invoke(it: Any?): Boolean = it is TextView
}
