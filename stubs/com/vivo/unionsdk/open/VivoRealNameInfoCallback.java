/*
 * Stand-in for vivo's union SDK (outside code that cannot be had here); see VivoUnionSDK.
 */
package com.vivo.unionsdk.open;

public interface VivoRealNameInfoCallback {
    void onGetRealNameInfoSucc(boolean isRealNameAuth, int antiAddictionType);

    void onGetRealNameInfoFailed();
}
