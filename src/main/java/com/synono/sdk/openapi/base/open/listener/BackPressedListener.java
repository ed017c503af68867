package com.synono.sdk.openapi.base.open.listener;

public interface BackPressedListener {
    /**
     * @param handled true when the SDK handles the press; false leaves it to the activity
     */
    void handleBackPressed(boolean handled);
}
