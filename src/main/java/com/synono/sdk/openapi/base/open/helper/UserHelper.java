/*
 * Holds the current user: JYSDK sets it on login success and clears it when a logout with a
 * listener succeeds; PlatformPayHelper sends an empty uid while it is null.
 */
package com.synono.sdk.openapi.base.open.helper;

import com.synono.sdk.openapi.base.open.model.UserInfo;

/**
 * 当前登录用户，由JYSDK在登录成功时设置、注销成功时清除
 */
public class UserHelper {
    private static final UserHelper INSTANCE = new UserHelper();
    private UserInfo currentUserInfo;

    public static UserHelper getInstance() {
        return INSTANCE;
    }

    public UserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
    }
}
