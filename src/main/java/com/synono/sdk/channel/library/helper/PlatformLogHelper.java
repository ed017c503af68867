/*
 * Logs channel messages at debug, info and error level under one shared tag, which setLogTag
 * changes for every later call.
 */
package com.synono.sdk.channel.library.helper;

import android.util.Log;

/**
 * 渠道日志，标签由渠道插件设置
 */
public class PlatformLogHelper {
    private static String logTag = "JYChannel";

    public static void setLogTag(String tag) {
        logTag = tag;
    }

    public static void d(String msg) {
        Log.d(logTag, msg);
    }

    public static void i(String msg) {
        Log.i(logTag, msg);
    }

    public static void e(String msg) {
        Log.e(logTag, msg);
    }
}
