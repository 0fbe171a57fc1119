/*
 * Empty interface declaring no methods, usable only as a type marker.
 */
package com.oblatix.ads.trigger;

public interface TriggerCondition {
}
