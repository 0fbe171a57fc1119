/*
 * Sorts files newest first: negating lastModified puts timestamp 200 before 100.
 */
package com.oblatix.adsdk.res

import java.io.File
import java.util.Comparator

internal class CacheFileComparator : Comparator<File> {
    override fun compare(f1: File, f2: File): Int {
        return compareValues(-f1.lastModified(), -f2.lastModified())
    }
}
