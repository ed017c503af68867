/*
 * Eager singleton that stages an EnvConfig in two steps: loadConfig stores it and start copies it
 * to the value getEnvConfig returns, so a loaded config stays unseen until start. clear drops both
 * configs, while release only forgets the Application kept by init.
 */
package com.synono.sdk.openapi.union;

import android.app.Application;

/**
 * 保存加载的环境配置；平台请求在start之后读取它
 */
public class ModuleManager {
    private static final ModuleManager INSTANCE = new ModuleManager();
    private Application application;
    private EnvConfig loadedConfig;
    private EnvConfig envConfig;

    public static ModuleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    public void clear() {
        loadedConfig = null;
        envConfig = null;
    }

    public void loadConfig(EnvConfig config) {
        loadedConfig = config;
    }

    /**
     * Puts the loaded config in force.
     */
    public void start() {
        envConfig = loadedConfig;
    }

    public void release() {
        application = null;
    }

    /**
     * Null before start and after clear.
     */
    public EnvConfig getEnvConfig() {
        return envConfig;
    }
}
