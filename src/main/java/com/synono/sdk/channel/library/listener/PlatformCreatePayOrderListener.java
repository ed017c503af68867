package com.synono.sdk.channel.library.listener;

import java.util.Map;

public interface PlatformCreatePayOrderListener {
    /**
     * @param orderId the platform's order id
     * @param payInfo the data of the platform server's answer, with the channel's signature
     */
    void onCreatePayOrderSuccess(String orderId, Map<String, String> payInfo);

    void onCreatePayOrderFailure(int errorCode, String errorMsg);
}
