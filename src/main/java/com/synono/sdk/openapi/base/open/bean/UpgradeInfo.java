/*
 * Settings for one upgrade, assembled by the Builder and read by JYSDK's upgrade dialog and
 * download. Unset fields keep Java defaults, and these matter: without an MD5 a download never
 * verifies and is deleted, and without showNotification no progress notification is posted.
 */
package com.synono.sdk.openapi.base.open.bean;

/**
 * 应用升级信息，由JYSDK.appUpgrade弹窗并下载安装
 */
public class UpgradeInfo {
    private String title;
    private String versionName;
    /**
     * Only shown in the dialog message; the download does not check it.
     */
    private float fileSize;
    private long publishTime;
    private String upgradeContent;
    /**
     * Hides the cancel button and makes a failed download bring the dialog back.
     */
    private boolean forcedUpgrade;
    /**
     * Compared case-insensitively with the downloaded file's 32-digit hex digest.
     */
    private String apkFileMD5;
    private String downloadURL;
    /**
     * When false, a verified file is left in the external files directory and no installer is
     * opened.
     */
    private boolean autoInstallApk;
    /**
     * Small icon of the progress notification, used only when showNotification is true.
     */
    private int iconId;
    private boolean showNotification;

    public String getTitle() {
        return title;
    }

    public String getVersionName() {
        return versionName;
    }

    public float getFileSize() {
        return fileSize;
    }

    /**
     * 发布时间，毫秒
     */
    public long getPublishTime() {
        return publishTime;
    }

    public String getUpgradeContent() {
        return upgradeContent;
    }

    public boolean isForcedUpgrade() {
        return forcedUpgrade;
    }

    public String getApkFileMD5() {
        return apkFileMD5;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public boolean isAutoInstallApk() {
        return autoInstallApk;
    }

    public int getIconId() {
        return iconId;
    }

    public boolean isShowNotification() {
        return showNotification;
    }

    public static class Builder {
        /**
         * One instance per Builder: build returns it as is, so later setters change the
         * UpgradeInfo already built.
         */
        private final UpgradeInfo info = new UpgradeInfo();

        public static Builder create() {
            return new Builder();
        }

        public Builder setTitle(String title) {
            info.title = title;
            return this;
        }

        public Builder setVersionName(String versionName) {
            info.versionName = versionName;
            return this;
        }

        public Builder setFileSize(float fileSize) {
            info.fileSize = fileSize;
            return this;
        }

        public Builder setPublishTime(long publishTime) {
            info.publishTime = publishTime;
            return this;
        }

        public Builder setUpgradeContent(String upgradeContent) {
            info.upgradeContent = upgradeContent;
            return this;
        }

        public Builder setForcedUpgrade(boolean forcedUpgrade) {
            info.forcedUpgrade = forcedUpgrade;
            return this;
        }

        public Builder setApkFileMD5(String apkFileMD5) {
            info.apkFileMD5 = apkFileMD5;
            return this;
        }

        public Builder setDownloadURL(String downloadURL) {
            info.downloadURL = downloadURL;
            return this;
        }

        public Builder setAutoInstallApk(boolean autoInstallApk) {
            info.autoInstallApk = autoInstallApk;
            return this;
        }

        public Builder setIconId(int iconId) {
            info.iconId = iconId;
            return this;
        }

        public Builder setShowNotification(boolean showNotification) {
            info.showNotification = showNotification;
            return this;
        }

        public UpgradeInfo build() {
            return info;
        }
    }
}
