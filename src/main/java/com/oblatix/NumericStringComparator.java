/*
 * Orders strings by integer value, so "10" sorts after "9"; non-numeric input throws
 * NumberFormatException.
 */
package com.oblatix;

import java.util.Comparator;

public final class NumericStringComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        String s1 = (String) o1;
        String s2 = (String) o2;
        int num1 = Integer.parseInt(s1);
        int num2 = Integer.parseInt(s2);
        return Integer.compare(num1, num2);
    }
}
