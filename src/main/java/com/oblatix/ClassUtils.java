/*
 * Reports whether a class with the given name can be loaded, returning false on
 * ClassNotFoundException.
 */
package com.oblatix;

public abstract class ClassUtils {
    public static boolean hasClass(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
