/*
 * Stand-in for vivo's union SDK (outside code that cannot be had here); see VivoUnionSDK.
 */
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
    void onVivoAccountLogin(String userName, String uid, String authToken);

    void onVivoAccountLogout(int code);

    void onVivoAccountLoginCancel();
}
