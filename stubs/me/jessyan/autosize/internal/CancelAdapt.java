// Stand-in for AndroidAutoSize (me.jessyan.autosize): marks a page that is not adapted.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
