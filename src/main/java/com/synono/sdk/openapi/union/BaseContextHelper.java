/*
 * Keeps one process-wide Context; getBaseContext returns null until attach runs, and each attach
 * replaces the last.
 */
package com.synono.sdk.openapi.union;

import android.content.Context;

/**
 * 保存Application的base context，渠道配置经它读取
 */
public class BaseContextHelper {
    private static Context baseContext;

    public static void attach(Context base) {
        baseContext = base;
    }

    public static Context getBaseContext() {
        return baseContext;
    }
}
