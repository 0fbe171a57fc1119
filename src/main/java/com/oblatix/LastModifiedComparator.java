/*
 * Sorts File objects oldest first by their lastModified time.
 */
package com.oblatix;

import java.io.File;
import java.util.Comparator;

public final class LastModifiedComparator implements Comparator {
    @Override
    public final int compare(Object left, Object right) {
        File leftFile = (File) left;
        File rightFile = (File) right;
        long leftModified = leftFile.lastModified();
        long rightModified = rightFile.lastModified();
        // Comparing directly avoids narrowing a long difference to int, which could flip its sign;
        // e.g. times 5 and 9 give -1.
        return leftModified < rightModified ? -1 : (leftModified == rightModified ? 0 : 1);
    }
}
