/*
 * Global SDK listener for init results: success closes the loading dialog, failure stores the
 * channel's error code and posts the failure runnable to the main handler, and any other code is
 * only logged.
 */
package com.synono.cqsrc.init;

import android.util.Log;

import com.synono.sdk.openapi.base.open.listener.SDKGlobalListener;

/**
 * 初始化成功关闭loading，失败记下错误码并弹出失败提示
 */
final class SdkGlobalListenerImpl implements SDKGlobalListener {
    @Override
    public void onResult(int code, Object data, Error error) {
        Log.d(SdkInitHelper.TAG, "onResult: " + code);
        if (code == CODE_INIT_SUCCESS) {
            SdkInitHelper.closeLoadingDialog();
        } else if (code == CODE_INIT_FAILURE) {
            SdkInitHelper.errorCode = error.getCode();
            SdkInitHelper.mainHandler.post(SdkInitHelper.initFailureRunnable);
        }
    }
}
