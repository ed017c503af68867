/*
 * Connects the plugin's user calls to the vivo union SDK. login moves to the UI thread, registers
 * a vivo account callback and starts the vivo login. A vivo login result is checked on the server
 * through PlatformLoginHelper.loginVerify, and the outcome goes through an inner listener: on
 * failure it shows an exit-or-retry dialog and then passes the result on to the caller's listener.
 * loginVerifyIsCalled is shared by every login attempt and resets each time one starts. logout
 * only reports back, and the four role events all upload the same role data.
 */
package com.synono.sdk.core.proxy.plugin.channel;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.synono.sdk.channel.library.helper.ConfirmDialogHelper;
import com.synono.sdk.channel.library.helper.PlatformLogHelper;
import com.synono.sdk.channel.library.helper.PlatformLoginHelper;
import com.synono.sdk.channel.library.listener.VerifyLoginListener;
import com.synono.sdk.core.proxy.plugin.base.UserBasePlugin;
import com.synono.sdk.core.proxy.plugin.tiktok.helper.VivoUnionHelper;
import com.synono.sdk.openapi.JYSDK;
import com.synono.sdk.openapi.base.open.bean.JYGameInfo;
import com.synono.sdk.openapi.base.open.helper.SDKGlobalListenerHelper;
import com.synono.sdk.openapi.base.open.listener.LoginListener;
import com.synono.sdk.openapi.base.open.listener.LogoutListener;
import com.synono.sdk.openapi.base.open.listener.SDKGlobalListener;
import com.synono.sdk.openapi.base.open.model.UserInfo;
import com.synono.sdk.openapi.base.open.utils.ResourcesUtils;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.Map;

public class UserPlugin extends UserBasePlugin {

    /**
     * Limits each login attempt to one server verification: it is reset just before
     * VivoUnionSDK.login and set on the first account-login callback, so a repeated callback in
     * the same attempt is ignored.
     */
    public boolean loginVerifyIsCalled = false;

    @Override
    public void initUser(Application application) {
    }

    @Override
    public void login(final Activity activity, final LoginListener loginListener) {
        // With a null activity nothing happens, and the listener is never called.
        if (activity != null) {
            activity.runOnUiThread(() -> loginWithVivo(loginListener, activity));
        }
    }

    private void loginWithVivo(LoginListener loginListener, final Activity activity) {
        // Wraps the caller's listener so that any failure shows the dialog first, whether or not
        // the caller passed a listener.
        LoginListener innerLoginListener = new LoginListener() {
            @Override
            public void onLoginSuccess(UserInfo userInfo) {
                if (loginListener != null) {
                    loginListener.onLoginSuccess(userInfo);
                }
            }

            @Override
            public void onLoginFailure(int code, String errorMessage) {
                String failureMessage = String.format(
                        ResourcesUtils.getStringFromResources(activity, "jychannel_library_sdk_login_failure_content"),
                        code);
                String actionExitGame = ResourcesUtils.getStringFromResources(activity, "jychannel_library_sdk_login_failure_exitgame");
                String actionLoginAgain = ResourcesUtils.getStringFromResources(activity, "jychannel_library_sdk_login_failure_continue");
                // The first button ends the activity and then the whole process. The second button
                // starts a fresh login with the same listener.
                ConfirmDialogHelper.showConfirmDialog(activity, null,
                        failureMessage,
                        actionExitGame,
                        actionLoginAgain,
                        -1,
                        v -> {
                            activity.finish();
                            android.os.Process.killProcess(android.os.Process.myPid());
                            System.exit(0);
                        },
                        v -> retryLogin(activity, loginListener, v)
                );
                if (loginListener != null) {
                    loginListener.onLoginFailure(code, errorMessage);
                }
            }

            @Override
            public void onLoginCancel() {
                if (loginListener != null) {
                    loginListener.onLoginCancel();
                }
            }

            // Goes back through login rather than calling loginWithVivo directly, so the retry
            // runs on the UI thread, registers a new callback and resets loginVerifyIsCalled.
            private void retryLogin(Activity activity, LoginListener loginListener, View view) {
                UserPlugin.this.login(activity, loginListener);
            }
        };
        // Registered again on every attempt, before VivoUnionSDK.login, so the callback is in
        // place before any login result arrives.
        VivoUnionSDK.registerAccountCallback(activity, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String userName, String uid, String authToken) {
                PlatformLogHelper.d(String.format("平台登录成功：[userName：%s | uid：%s | authToken：%s]", userName, uid, "***"));
                // Queries missed orders for this uid on every account-login callback, even when
                // verification is skipped as a duplicate.
                VivoUnionHelper.queryMissOrderResult(uid);
                if (!loginVerifyIsCalled) {
                    loginVerifyIsCalled = true;
                    // The server check decides the result. A vivo login alone reports nothing to
                    // the caller, and success gives a UserInfo holding only the vivo uid.
                    PlatformLoginHelper.loginVerify(uid, authToken, null, new VerifyLoginListener() {

                        @Override
                        public void onVerifyLoginSuccess(Map<String, String> map) {
                            UserInfo userInfo = UserInfo.Builder.create().setUserId(uid).build();
                            if (innerLoginListener != null) {
                                innerLoginListener.onLoginSuccess(userInfo);
                            }
                        }

                        @Override
                        public void onVerifyLoginFailure(int code, String errorMessage) {
                            if (innerLoginListener != null) {
                                innerLoginListener.onLoginFailure(code, errorMessage);
                            }
                        }

                        @Override
                        public void onVerifyLoginFinish() {
                        }
                    });
                }
            }

            @Override
            public void onVivoAccountLogout(int code) {
                PlatformLogHelper.i("退出登录：" + code);
                // Starts a new login with no outer listener, so its result only reaches the inner
                // listener and the dialog, not the listener from the first login.
                login(activity, null);
            }

            @Override
            public void onVivoAccountLoginCancel() {
                PlatformLogHelper.i("取消登录");
                if (innerLoginListener != null) {
                    // A cancel is reported as failure code -1. It shows the exit-or-retry dialog
                    // and reaches the caller through onLoginFailure, not onLoginCancel.
                    innerLoginListener.onLoginFailure(-1, "取消登录");
                }
            }
        });
        // Reset here, after the new callback is registered, so a verification left over from an
        // earlier attempt cannot block this one.
        loginVerifyIsCalled = false;
        VivoUnionSDK.login(activity);
    }

    @Override
    public void logout(Activity activity, LogoutListener logoutListener) {
        PlatformLogHelper.d("注销账号");
        if (logoutListener != null) {
            logoutListener.onLogoutSuccess();
        } else {
            SDKGlobalListener innerSDKGlobalListener = SDKGlobalListenerHelper.getInstance().getInnerSDKGlobalListener();
            if (innerSDKGlobalListener != null) {
                innerSDKGlobalListener.onResult(SDKGlobalListener.CODE_LOGOUT, null, SDKGlobalListener.Error.Builder.create().build());
            }
        }
    }

    @Override
    public void stageStart(int stage) {
    }

    @Override
    public void stageEnd(int stage, boolean success) {
    }

    @Override
    public void loadingStart() {
    }

    @Override
    public void loadingEnd() {
    }

    @Override
    public void createRole(JYGameInfo jyGameInfo) {
        PlatformLogHelper.d("创建角色上报");
        uploadRoleData(JYSDK.getInstance().getContextActivity(), jyGameInfo);
    }

    @Override
    public void enterGame(JYGameInfo jyGameInfo) {
        PlatformLogHelper.d("进入游戏上报");
        uploadRoleData(JYSDK.getInstance().getContextActivity(), jyGameInfo);
    }

    @Override
    public void roleLevel(JYGameInfo jyGameInfo) {
        PlatformLogHelper.d("等级升级上报");
        uploadRoleData(JYSDK.getInstance().getContextActivity(), jyGameInfo);
    }

    @Override
    public void loginFinish(JYGameInfo jyGameInfo) {
        PlatformLogHelper.d("游戏登录完成上报");
        uploadRoleData(JYSDK.getInstance().getContextActivity(), jyGameInfo);
    }
}
