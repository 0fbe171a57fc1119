package com.oblatix.ads.model;

import java.io.Serializable;
import java.util.List;

/**
 * The Stars ad server's answer to a bid request (JSON keys as the field names): a code (0: filled)
 * and the ads. The callers named it under three packages (model, data, bean); this is the one
 * class, and its nested types name the parts of an ad. The ad views spelled its parts under
 * several names (items, elements, trackers, extra/cacheConfig/config, price, creative...); they
 * read the names below.
 */
public class AdResponse implements Serializable {

    public int code;
    public List<AdItem> ads;

    /** One ad of the answer. */
    public static class AdItem implements Serializable {
        public String id;
        /** The DSP that filled the ad (e.g. "sinax"); it decides how landing pages are loaded. */
        public String dspType;
        /** 1: image, 2: video (no interception retry on its download page). */
        public int adType;
        /** What a click does: 0 show the details (landing page), 1 open the app (deep link), 2 download the app, 3 open the mini program. */
        public int actionType;
        /** The bid (cents per thousand). */
        public int ecpm;
        public AdMaterial material;
        /** The advertised app (download ads). */
        public AdElements appInfo;
        public WxInfo wxInfo;
        public Tracking tracking;
        public AdExtraInfo extraInfo;
        /** Set once the user sent feedback on this ad; a second feedback is refused. */
        public boolean feedbackSubmitted;

        /** What the ad shows. */
        public static class AdMaterial implements Serializable {
            /** The landing page. */
            public String url;
            public String deepLink;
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
                public TextInfo title;
                public TextInfo desc;
                public List<ImageInfo> images;
                public List<TagInfo> videos;

                public static class TextInfo implements Serializable {
                    public String text;
                }

                public static class ImageInfo implements Serializable {
                    public String url;
                    public int width;
                    public int height;
                }

                /** One video of the ad: its file and length (seconds). */
                public static class TagInfo implements Serializable {
                    public String url;
                    public int width;
                    public int height;
                    public int duration;
                }
            }
        }

        /** The app a download ad installs, with its compliance pages. */
        public static class AdElements implements Serializable {
            public String appName;
            public String appVersion;
            public String appAge;
            public String appBeiAn;
            public String developer;
            public String score;
            public String commentCount;
            public String packageName;
            public String packageMd5;
            public String packageSize;
            public String iconUrl;
            public String downloadUrl;
            public String descUrl;
            public String permissionUrl;
            public String privacyUrl;
        }

        /** The mini program a click opens. */
        public static class WxInfo implements Serializable {
            public String programId;
            public String programPath;
        }

        /** The URLs reported at each event of the ad. */
        public static class Tracking implements Serializable {
            public List<String> impUrls;
            public List<String> clickUrls;
            public List<String> winUrls;
            public List<String> lossUrls;
            public List<String> deeplinkStartUrls;
            public List<String> deeplinkEndUrls;
            public List<String> installUrls;
            public List<String> videoStartUrls;
            public List<String> videoFirstQuartileUrls;
            public List<String> videoMidPointUrls;
            public List<String> videoThirdQuartileUrls;
            public List<String> videoCompleteUrls;
            public List<String> videoCloseUrls;
        }

        /** The ad's own settings: caching, shake, sound, erase and red-packet styles. */
        public static class AdExtraInfo implements Serializable {
            public boolean cacheable;
            public boolean forceCache;
            public boolean needRefresh;
            public Integer cacheMinutes;
            /** The ad clicks itself 3 s after it is shown unless the user clicked first. */
            public boolean forceClose;
            public int shakeSensitivity;
            public int rotateSensitivity;
            public int minSlideDistance;
            /** Seconds of the reward countdown and until close is offered (0: the slot's). */
            public int countdown;
            public int closeCountdown;
            /** A tap anywhere on the ad counts as a click; or only a tap on its click region. */
            public boolean fullScreenClick;
            public boolean regionMode;
            public boolean soundEnabled;
            public boolean eraseEnabled;
            public int eraseDelay;
            public int eraseDuration;
            public String redPackUrl;
        }
    }
}
