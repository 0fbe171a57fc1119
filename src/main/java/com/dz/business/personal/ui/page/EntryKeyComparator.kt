/*
 * Orders map entries by ascending Int key; values play no part in the comparison.
 */
package com.dz.business.personal.ui.page

import java.util.Comparator

class EntryKeyComparator<T> : Comparator<Map.Entry<Int, T?>> {
    override fun compare(a: Map.Entry<Int, T?>, b: Map.Entry<Int, T?>): Int =
        compareValues(a.key, b.key)
}
