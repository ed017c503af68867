/*
 * Sends a JSON POST to the current environment's server on a new thread, then hands the parsed
 * code, message and data to the callback on the main thread. Any exception on the way, from
 * building the URL to parsing the answer, becomes NETWORK_ERROR with the exception text as the
 * message and null data.
 */
package com.synono.sdk.channel.library.helper;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.synono.sdk.openapi.union.ModuleManager;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * 平台服务器请求：JSON POST到当前环境的地址，在子线程执行，结果回到主线程
 * <p>
 * The server answers {"code": 0, "msg": "...", "data": {...}}; code 0 is success.
 */
class PlatformHttpHelper {
    /**
     * The code for a request that got no answer.
     */
    static final int NETWORK_ERROR = -2;
    private static final Gson GSON = new Gson();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    interface Callback {
        void onResult(int code, String msg, Map<String, String> data);
    }

    /**
     * Gson fills this from the answer's code, msg and data keys.
     */
    private static class Answer {
        int code;
        String msg;
        Map<String, String> data;
    }

    /**
     * @param extraParams sent beside params; may be null
     */
    static void post(String path, Map<String, String> extraParams, Map<String, String> params, Callback callback) {
        // Merges into the caller's params map, so an extra key equal to a built-in one, such as
        // uid, replaces that value in the body.
        if (extraParams != null) {
            params.putAll(extraParams);
        }
        new Thread(() -> {
            Answer answer;
            try {
                URL url = new URL(ModuleManager.getInstance().getEnvConfig().getServerUrl() + path);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(GSON.toJson(params).getBytes(StandardCharsets.UTF_8));
                }
                // HttpURLConnection throws here for an error status such as 500, so such an answer
                // also ends in the catch block as NETWORK_ERROR.
                try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                    answer = GSON.fromJson(in, Answer.class);
                }
            } catch (Exception e) {
                PlatformLogHelper.e("平台请求失败：" + path + " " + e);
                answer = new Answer();
                answer.code = NETWORK_ERROR;
                answer.msg = String.valueOf(e);
            }
            // A final copy for the lambda, since answer is assigned on two paths.
            Answer result = answer;
            MAIN_HANDLER.post(() -> callback.onResult(result.code, result.msg, result.data));
        }).start();
    }
}
