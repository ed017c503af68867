/*
 * Callbacks for the start and end of the channel's splash screen.
 */
package com.synono.sdk.openapi.base.open.listener;

public interface AppSplashListener {
    void onSplashStart();

    void onSplashEnd();
}
