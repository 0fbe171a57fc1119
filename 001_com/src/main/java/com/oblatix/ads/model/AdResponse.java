package com.oblatix.ads.model;

import java.io.Serializable;
import java.util.List;

/**
 * The Stars ad server's answer to a bid request (JSON keys as the field names): a code (0: filled)
 * and the ads. The callers named it under three packages (model, data, bean); this is the one
 * class, and its nested types name the parts of an ad.
 */
public class AdResponse implements Serializable {

    public int code;
    public List<AdItem> ads;

    /** One ad of the answer. */
    public static class AdItem implements Serializable {
        public String id;
        /** The DSP that filled the ad (e.g. "sinax"); it decides how landing pages are loaded. */
        public String dspType;
        public AdMaterial material;
        /** Set once the user sent feedback on this ad; a second feedback is refused. */
        public boolean feedbackSubmitted;

        /** What the ad shows. */
        public static class AdMaterial implements Serializable {
            /** The landing page. */
            public String url;
            public LandingInfo landingInfo;
            public AdContent content;

            /** The landing page's own style; its title heads the landing page. */
            public static class LandingInfo implements Serializable {
                public Page page;

                public static class Page implements Serializable {
                    public String title;
                }
            }

            public static class AdContent implements Serializable {
                public List<ImageInfo> images;

                public static class ImageInfo implements Serializable {
                    public String url;
                }
            }
        }
    }
}
