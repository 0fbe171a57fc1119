package com.oblatix.ads.core.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A Stars native ad's material as the host reads it: texts, images, videos, the advertised app and
 * the mini program to open. Built from the ad answer by the native ad.
 */
public class MaterialBean implements Serializable {
    private String title;
    private String desc;
    private List<ImgBean> imgList;
    private List<VideoBean> videoList;
    private AdAppBean adApp;
    private WxInfoBean wxInfo;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<ImgBean> getImgList() {
        return imgList;
    }

    public void setImgList(List<ImgBean> imgList) {
        this.imgList = imgList;
    }

    public List<VideoBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<VideoBean> videoList) {
        this.videoList = videoList;
    }

    public AdAppBean getAdApp() {
        return adApp;
    }

    public void setAdApp(AdAppBean adApp) {
        this.adApp = adApp;
    }

    public WxInfoBean getWxInfo() {
        return wxInfo;
    }

    public void setWxInfo(WxInfoBean wxInfo) {
        this.wxInfo = wxInfo;
    }

    public static class ImgBean implements Serializable {
        private String url;
        private int width;
        private int height;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

    public static class VideoBean implements Serializable {
        private String url;
        private int width;
        private int height;
        private int duration;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getDuration() {
            return duration;
        }
    }

    public static class AdAppBean implements Serializable {
        private String appName;
        private String appVersion;
        private String appAge;
        private String appBeiAn;
        private String developer;
        private String score;
        private String commentCount;
        private String packageName;
        private String packageMd5;
        private String packageSize;
        private String iconUrl;
        private String downloadUrl;
        private String descUrl;
        private String permissionUrl;
        private String privacyUrl;

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setAppAge(String appAge) {
            this.appAge = appAge;
        }

        public void setAppBeiAn(String appBeiAn) {
            this.appBeiAn = appBeiAn;
        }

        public void setDeveloper(String developer) {
            this.developer = developer;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setCommentCount(String commentCount) {
            this.commentCount = commentCount;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setPackageMd5(String packageMd5) {
            this.packageMd5 = packageMd5;
        }

        public void setPackageSize(String packageSize) {
            this.packageSize = packageSize;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public void setDescUrl(String descUrl) {
            this.descUrl = descUrl;
        }

        public void setPermissionUrl(String permissionUrl) {
            this.permissionUrl = permissionUrl;
        }

        public void setPrivacyUrl(String privacyUrl) {
            this.privacyUrl = privacyUrl;
        }
    }

    public static class WxInfoBean implements Serializable {
        private String programId;
        private String programPath;

        public void setProgramId(String programId) {
            this.programId = programId;
        }

        public void setProgramPath(String programPath) {
            this.programPath = programPath;
        }
    }
}
