/*
 * Eager singleton that records the Application given to init; each later init replaces it.
 */
package com.synono.sdk.openapi.union;

import android.app.Application;

/**
 * 保存SDK所在的Application
 */
public class SdkInitManager {
    private static final SdkInitManager INSTANCE = new SdkInitManager();
    private Application application;

    public static SdkInitManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }
}
