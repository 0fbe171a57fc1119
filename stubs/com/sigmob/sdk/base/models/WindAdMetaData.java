/* Stand-in for the Sigmob ad SDK (external part, not served by any registry): metadata of a loaded ad. */
package com.sigmob.sdk.base.models;

public class WindAdMetaData {
}
