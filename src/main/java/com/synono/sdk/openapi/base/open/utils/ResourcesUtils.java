/*
 * Fetches an app string resource by name instead of by R id.
 */
package com.synono.sdk.openapi.base.open.utils;

import android.content.Context;

public class ResourcesUtils {
    /**
     * 按资源名取应用包中的字符串
     */
    public static String getStringFromResources(Context context, String name) {
        // An unknown name gives id 0, for which getString throws Resources.NotFoundException.
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }
}
