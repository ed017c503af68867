/*
 * Logout success; JYSDK clears the current user just before calling it.
 */
package com.synono.sdk.openapi.base.open.listener;

public interface LogoutListener {
    void onLogoutSuccess();
}
