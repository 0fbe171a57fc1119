/* Stand-in for the Sigmob ad SDK (external part, not served by any registry): one image of a native ad. */
package com.sigmob.sdk.base.models;

public class SigImage {
    private final String imageUrl;

    public SigImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
