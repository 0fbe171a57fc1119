/*
 * Declares an empty marker interface; implementers gain no methods from it.
 */
package com.oblatix;

public interface AdSdkTag {
}
