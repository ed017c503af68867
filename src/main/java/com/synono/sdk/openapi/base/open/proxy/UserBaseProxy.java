/*
 * Channel account contract: login and logout answer through their listeners, while the stage,
 * loading and role calls are one-way reports. Role reports take the JYGameInfo the game supplies,
 * and stageEnd adds whether the stage succeeded.
 */
package com.synono.sdk.openapi.base.open.proxy;

import android.app.Activity;
import android.app.Application;

import com.synono.sdk.openapi.base.open.bean.JYGameInfo;
import com.synono.sdk.openapi.base.open.listener.LoginListener;
import com.synono.sdk.openapi.base.open.listener.LogoutListener;

/**
 * 渠道用户接口：登录、注销与角色数据上报
 */
public interface UserBaseProxy {
    void initUser(Application application);

    void login(Activity activity, LoginListener loginListener);

    void logout(Activity activity, LogoutListener logoutListener);

    void stageStart(int stage);

    void stageEnd(int stage, boolean success);

    void loadingStart();

    void loadingEnd();

    void createRole(JYGameInfo jyGameInfo);

    void enterGame(JYGameInfo jyGameInfo);

    void roleLevel(JYGameInfo jyGameInfo);

    void loginFinish(JYGameInfo jyGameInfo);
}
