/*
 * Posts uid and token, plus any extra params, to the verify path and maps the answer onto the
 * listener on the main thread.
 */
package com.synono.sdk.channel.library.helper;

import com.synono.sdk.channel.library.listener.VerifyLoginListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 平台登录校验
 */
public class PlatformLoginHelper {
    public static final String LOGIN_VERIFY_PATH = "/login/verify";

    /**
     * Asks the platform server to verify the channel's login; the listener is called on the main
     * thread.
     */
    public static void loginVerify(String uid, String token, Map<String, String> extraParams, VerifyLoginListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", token);
        PlatformHttpHelper.post(LOGIN_VERIFY_PATH, extraParams, params, (code, msg, data) -> {
            if (listener == null) {
                return;
            }
            // Code 0 is success; any other code, NETWORK_ERROR included, is a failure, and
            // onVerifyLoginFinish follows both. With a null listener the answer is dropped.
            if (code == 0) {
                listener.onVerifyLoginSuccess(data);
            } else {
                listener.onVerifyLoginFailure(code, msg);
            }
            listener.onVerifyLoginFinish();
        });
    }
}
