/*
 * Payment outcome; each case carries the order's PayInfo, and failure also a code and message.
 */
package com.synono.sdk.openapi.base.open.listener;

import com.synono.sdk.openapi.base.open.bean.PayInfo;

public interface PayListener {
    void onPaySuccess(PayInfo payInfo);

    void onPayCancel(PayInfo payInfo);

    void onPayFailure(PayInfo payInfo, int code, String errorMessage);
}
