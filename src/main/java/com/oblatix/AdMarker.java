/*
 * Declares an empty marker interface with no methods to implement.
 */
package com.oblatix;

public interface AdMarker {
}
