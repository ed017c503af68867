/*
 * Login outcome; JYSDK stores the user on success before passing it on.
 */
package com.synono.sdk.openapi.base.open.listener;

import com.synono.sdk.openapi.base.open.model.UserInfo;

public interface LoginListener {
    void onLoginSuccess(UserInfo userInfo);

    void onLoginFailure(int code, String errorMessage);

    void onLoginCancel();
}
