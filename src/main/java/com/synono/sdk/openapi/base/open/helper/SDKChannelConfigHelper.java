/*
 * Reads channel settings from a properties file in assets on the first lookup, through
 * BaseContextHelper's base context, and answers later lookups from memory.
 */
package com.synono.sdk.openapi.base.open.helper;

import com.synono.sdk.openapi.union.BaseContextHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 渠道配置：assets下的jy_channel_config.properties，经BaseContextHelper的base context读取一次
 */
public class SDKChannelConfigHelper {
    public static final String CONFIG_FILE = "jy_channel_config.properties";
    private static final SDKChannelConfigHelper INSTANCE = new SDKChannelConfigHelper();
    private Properties config;

    public static SDKChannelConfigHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Returns null for a missing key, or when the file cannot be read.
     */
    public synchronized String getSDKChannelConfigValue(String key) {
        if (config == null) {
            // Assigned before loading, so a failed read leaves an empty set that is never
            // reloaded, and every later lookup returns null.
            config = new Properties();
            try (InputStream in = BaseContextHelper.getBaseContext().getAssets().open(CONFIG_FILE)) {
                config.load(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return config.getProperty(key);
    }
}
