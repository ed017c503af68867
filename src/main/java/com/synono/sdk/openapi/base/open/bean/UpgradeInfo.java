package com.synono.sdk.openapi.base.open.bean;

/**
 * 应用升级信息，由JYSDK.appUpgrade弹窗并下载安装
 */
public class UpgradeInfo {
    private final String title;
    private final String versionName;
    private final float fileSize;
    private final long publishTime;
    private final String upgradeContent;
    private final boolean forcedUpgrade;
    private final String apkFileMD5;
    private final String downloadURL;
    private final boolean autoInstallApk;
    private final int iconId;
    private final boolean showNotification;

    private UpgradeInfo(Builder builder) {
        title = builder.title;
        versionName = builder.versionName;
        fileSize = builder.fileSize;
        publishTime = builder.publishTime;
        upgradeContent = builder.upgradeContent;
        forcedUpgrade = builder.forcedUpgrade;
        apkFileMD5 = builder.apkFileMD5;
        downloadURL = builder.downloadURL;
        autoInstallApk = builder.autoInstallApk;
        iconId = builder.iconId;
        showNotification = builder.showNotification;
    }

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
        private String title;
        private String versionName;
        private float fileSize;
        private long publishTime;
        private String upgradeContent;
        private boolean forcedUpgrade;
        private String apkFileMD5;
        private String downloadURL;
        private boolean autoInstallApk;
        private int iconId;
        private boolean showNotification;

        public static Builder create() {
            return new Builder();
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setVersionName(String versionName) {
            this.versionName = versionName;
            return this;
        }

        public Builder setFileSize(float fileSize) {
            this.fileSize = fileSize;
            return this;
        }

        public Builder setPublishTime(long publishTime) {
            this.publishTime = publishTime;
            return this;
        }

        public Builder setUpgradeContent(String upgradeContent) {
            this.upgradeContent = upgradeContent;
            return this;
        }

        public Builder setForcedUpgrade(boolean forcedUpgrade) {
            this.forcedUpgrade = forcedUpgrade;
            return this;
        }

        public Builder setApkFileMD5(String apkFileMD5) {
            this.apkFileMD5 = apkFileMD5;
            return this;
        }

        public Builder setDownloadURL(String downloadURL) {
            this.downloadURL = downloadURL;
            return this;
        }

        public Builder setAutoInstallApk(boolean autoInstallApk) {
            this.autoInstallApk = autoInstallApk;
            return this;
        }

        public Builder setIconId(int iconId) {
            this.iconId = iconId;
            return this;
        }

        public Builder setShowNotification(boolean showNotification) {
            this.showNotification = showNotification;
            return this;
        }

        public UpgradeInfo build() {
            return new UpgradeInfo(this);
        }
    }
}
