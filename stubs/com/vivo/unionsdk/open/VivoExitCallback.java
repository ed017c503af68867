/*
 * Stand-in for vivo's union SDK (outside code that cannot be had here); see VivoUnionSDK.
 */
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
    void onExitCancel();

    void onExitConfirm();
}
