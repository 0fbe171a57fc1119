/*
 * Serializable ad record whose public fields other code fills; the two checks read only the
 * settings and specs fields.
 */
package com.oblatix;

import java.io.Serializable;
import java.util.List;

public final class AdMaterial implements Serializable {
    public String adId;
    public AdSizeInfo settings;
    public List urls;
    public String title;
    public String description;
    public String iconUrl;
    public String imageUrl;
    public String landingUrl;
    public String packageName;
    /** The video, when the material is a video ad; its images otherwise. */
    public VideoSpec specs;
    public List<ImageSpec> images;

    /**
     * Checks the imageUrl inside settings, not this object's own imageUrl field; a null settings
     * gives false.
     */
    public final boolean isAvailable() {
        return this.settings != null && StringUtils2.isNotEmpty(this.settings.imageUrl);
    }

    public final boolean isVideo() {
        return this.specs != null;
    }
}
