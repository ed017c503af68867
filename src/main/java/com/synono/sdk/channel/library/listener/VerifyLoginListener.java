package com.synono.sdk.channel.library.listener;

import java.util.Map;

public interface VerifyLoginListener {
    /**
     * @param map the data of the platform server's answer
     */
    void onVerifyLoginSuccess(Map<String, String> map);

    void onVerifyLoginFailure(int code, String errorMessage);

    /**
     * Called after success or failure.
     */
    void onVerifyLoginFinish();
}
