/*
 * Holds the single global listener: a later registration replaces the earlier one, and JYSDK reads
 * it only when it notifies, so results sent before registration are lost.
 */
package com.synono.sdk.openapi.base.open.helper;

import com.synono.sdk.openapi.base.open.listener.SDKGlobalListener;

/**
 * 保存游戏经JYSDK.initSDKGlobalListener注册的全局回调
 */
public class SDKGlobalListenerHelper {
    private static final SDKGlobalListenerHelper INSTANCE = new SDKGlobalListenerHelper();
    private SDKGlobalListener innerSDKGlobalListener;

    public static SDKGlobalListenerHelper getInstance() {
        return INSTANCE;
    }

    public SDKGlobalListener getInnerSDKGlobalListener() {
        return innerSDKGlobalListener;
    }

    public void setInnerSDKGlobalListener(SDKGlobalListener listener) {
        innerSDKGlobalListener = listener;
    }
}
