/*
 * Holds one server URL; getDefault reads it from the channel config under PLATFORM_URL anew on
 * every call, so each call returns a new EnvConfig.
 */
package com.synono.sdk.openapi.union;

import com.synono.sdk.openapi.base.open.helper.SDKChannelConfigHelper;

/**
 * 平台服务器环境；默认环境的地址取渠道配置的platform_url
 */
public class EnvConfig {
    public static final String PLATFORM_URL = "platform_url";
    private final String serverUrl;

    public EnvConfig(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public static EnvConfig getDefault() {
        return new EnvConfig(SDKChannelConfigHelper.getInstance().getSDKChannelConfigValue(PLATFORM_URL));
    }

    public String getServerUrl() {
        return serverUrl;
    }
}
