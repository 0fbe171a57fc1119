/* Stand-in for the Sigmob ad SDK (external part, not served by any registry): the delegate that hosts the SDK's own activities. */
package com.sigmob.sdk.api;

public interface IActivityDelegate {
}
