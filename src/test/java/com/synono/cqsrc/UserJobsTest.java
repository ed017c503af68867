/*
 * Account tests: recorder appends each login outcome to results and keeps the UserInfo of a
 * success, while the union SDK's static login token and cancel flag pick the outcome and are reset
 * after every test. Other tests cover logout, role reports and the real-name query, waiting on log
 * lines with idleUntil where a result shows only in the log.
 */
package com.synono.cqsrc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.google.gson.Gson;
import com.synono.sdk.openapi.JYSDK;
import com.synono.sdk.openapi.base.open.bean.JYGameInfo;
import com.synono.sdk.openapi.base.open.helper.UserHelper;
import com.synono.sdk.openapi.base.open.listener.LoginListener;
import com.synono.sdk.openapi.base.open.listener.SDKGlobalListener;
import com.synono.sdk.openapi.base.open.model.UserInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.yznh.dlhj.vivo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import platformserver.PlatformServer;

/**
 * Jobs 5-8: login, logout, role reports, real-name query.
 */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest {
    private final List<String> results = new ArrayList<>();
    /**
     * Non-null only after a success, which the login tests wait for.
     */
    private UserInfo loggedIn;

    private final LoginListener recorder = new LoginListener() {
        @Override
        public void onLoginSuccess(UserInfo userInfo) {
            loggedIn = userInfo;
            results.add("success");
        }

        @Override
        public void onLoginFailure(int code, String errorMessage) {
            results.add("failure " + code + " " + errorMessage);
        }

        @Override
        public void onLoginCancel() {
            results.add("cancel");
        }
    };

    @After
    public void resetVivo() {
        VivoUnionSDK.setLoginToken(null);
        VivoUnionSDK.setLoginCancelled(false);
    }

    @Test
    public void loginReachesTheCallerWithTheVivoUid() throws Exception {
        // The game must get the union SDK's uid, in the same UserInfo that UserHelper keeps as the
        // current user.
        JYSDK.getInstance().login(AppTestSupport.startApp(), recorder);

        AppTestSupport.idleUntil(() -> loggedIn != null);
        assertEquals(VivoUnionSDK.UID, loggedIn.getUserId());
        assertSame(loggedIn, UserHelper.getInstance().getCurrentUserInfo());
    }

    @Test
    public void refusedVerificationShowsTheCodeAndContinueLogsInAgain() throws Exception {
        AppActivity activity = AppTestSupport.startApp();
        // An empty token is refused by the platform server: the listener gets LOGIN_REFUSED with
        // its message and a prompt shows the code.
        VivoUnionSDK.setLoginToken("");
        JYSDK.getInstance().login(activity, recorder);

        AppTestSupport.idleUntil(() -> !results.isEmpty());
        assertEquals("failure " + PlatformServer.LOGIN_REFUSED + " token is empty", results.get(0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.jychannel_library_sdk_login_failure_content, PlatformServer.LOGIN_REFUSED),
                AppTestSupport.text(dialog, R.id.confirm_dialog_msg));

        // Restoring the default token before confirm lets the retried login succeed.
        VivoUnionSDK.setLoginToken(null);
        dialog.findViewById(R.id.confirm_dialog_confirm).performClick();
        AppTestSupport.idleUntil(() -> loggedIn != null);
    }

    @Test
    public void vivoCancelArrivesAsFailureAndVivoLogoutLogsInAgain() throws Exception {
        AppActivity activity = AppTestSupport.startApp();
        // A cancel inside the union SDK reaches the game as failure -1, 取消登录, not as
        // onLoginCancel; its prompt is closed by hand before logging in again.
        VivoUnionSDK.setLoginCancelled(true);
        JYSDK.getInstance().login(activity, recorder);
        AppTestSupport.idleUntil(() -> results.contains("failure -1 取消登录"));
        ShadowDialog.getLatestDialog().dismiss();

        VivoUnionSDK.setLoginCancelled(false);
        JYSDK.getInstance().login(activity, recorder);
        AppTestSupport.idleUntil(() -> loggedIn != null);
        // Clearing logs ensures the wait below sees the login triggered by the union SDK's own
        // logout, not the one before.
        ShadowLog.clear();
        VivoUnionSDK.logoutAccount();
        AppTestSupport.idleUntil(() -> ShadowLog.getLogs().stream().anyMatch(log -> log.msg.startsWith("平台登录成功")));
    }

    @Test
    public void logoutSucceedsWithAListenerAndTellsTheGlobalListenerWithout() {
        AppActivity activity = AppTestSupport.startApp();
        UserHelper.getInstance().setCurrentUserInfo(UserInfo.Builder.create().setUserId("u").build());
        // With a listener, logout calls it and clears the current user; with null, the global
        // listener gets CODE_LOGOUT instead.
        JYSDK.getInstance().logout(activity, () -> results.add("logout"));
        assertEquals("logout", results.get(0));
        assertNull(UserHelper.getInstance().getCurrentUserInfo());

        JYSDK.getInstance().initSDKGlobalListener((code, data, error) -> results.add("global " + code));
        JYSDK.getInstance().logout(activity, null);
        assertEquals("global " + SDKGlobalListener.CODE_LOGOUT, results.get(1));
    }

    @Test
    public void roleReportsSendRoleOrUserFieldsOnlyAfterInit() throws Exception {
        AppTestSupport.startApp();
        // Fields are id|level|name|server id|server name: a role_id sends the role's fields, while
        // an empty role_id, as in the roleLevel call, sends the user's.
        JYSDK.getInstance().createRole(gameInfo("\"role_id\":\"r1\",\"role_name\":\"Hero\",\"role_level\":12,\"user_id\":\"u1\""));
        assertEquals("r1|12|Hero|s1|Server 1", VivoUnionSDK.getRoleInfo().toString());
        JYSDK.getInstance().roleLevel(gameInfo("\"role_id\":\"\",\"user_id\":\"u1\",\"user_name\":\"Player\",\"user_level\":3"));
        assertEquals("u1|3|Player|s1|Server 1", VivoUnionSDK.getRoleInfo().toString());

        // Clears the last report and sets JYSDK's private sdkInited to false by reflection, so
        // enterGame must report nothing before init.
        VivoUnionSDK.reportRoleInfo(null);
        java.lang.reflect.Field inited = JYSDK.class.getDeclaredField("sdkInited");
        inited.setAccessible(true);
        inited.set(JYSDK.getInstance(), false);
        JYSDK.getInstance().enterGame(gameInfo("\"role_id\":\"r1\""));
        assertNull(VivoUnionSDK.getRoleInfo());
    }

    @Test
    public void realNameQueryIsAnsweredAndLogged() throws Exception {
        JYSDK.getInstance().getRealNameInfo(AppTestSupport.startApp());
        AppTestSupport.idleUntil(() -> ShadowLog.getLogs().stream().anyMatch(log -> log.msg.startsWith("获取实名信息成功")));
    }

    private static JYGameInfo gameInfo(String fields) {
        // Every game info shares server s1 named Server 1; callers add their fields inside the
        // same JSON object.
        return new Gson().fromJson("{\"server_id\":\"s1\",\"server_name\":\"Server 1\"," + fields + "}", JYGameInfo.class);
    }
}
