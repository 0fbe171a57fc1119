/*
 * Empty final class with no members or behaviour.
 */
package com.oblatix;

public final class PlaceholderHolder {
}
