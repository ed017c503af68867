/*
 * Robolectric creates the application before each test, so the first test checks start-up results
 * directly; the rest build AppActivity with AppTestSupport.startApp and read dialogs through
 * ShadowDialog. failInit forces the init-failure prompt by calling SdkInitHelper's static global
 * listener itself and idling the main looper, so the prompt's buttons can be tested without a real
 * failed init.
 */
package com.synono.cqsrc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.os.Looper;

import com.synono.cqsrc.init.LoadingDialog;
import com.synono.cqsrc.init.SdkInitHelper;
import com.synono.sdk.openapi.JYApplicationLike;
import com.synono.sdk.openapi.JYSDK;
import com.synono.sdk.openapi.base.open.listener.SDKGlobalListener;
import com.synono.sdk.openapi.union.ModuleManager;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.yznh.dlhj.vivo.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/**
 * Jobs 1-3 and 13: app start, SDK init, the init failure prompt, the channel name.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartInitsVivoWithTheConfiguredAppIdAndTerminateClearsModules() {
        // Start-up must already have set the union SDK's app id and put the configured platform
        // URL in force through ModuleManager; getChannel is expected to give null here.
        assertEquals("105000000", VivoUnionSDK.getAppId());
        assertEquals("http://127.0.0.1:18021", ModuleManager.getInstance().getEnvConfig().getServerUrl());
        assertNull(JYSDK.getInstance().getChannel(RuntimeEnvironment.getApplication()));

        // Terminating must clear ModuleManager, the only shown way for getEnvConfig to return to
        // null after start.
        RuntimeEnvironment.getApplication().onTerminate();
        assertNull(ModuleManager.getInstance().getEnvConfig());
    }

    /**
     * Nothing is asserted: the test passes if attachBaseContext copes with an empty process list
     * and with a list naming only a different pid.
     */
    @Test
    public void attachStartsWhenTheSystemListsNoProcessOrNotThisOne() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        ActivityManager manager = app.getSystemService(ActivityManager.class);
        shadowOf(manager).setProcesses(Collections.emptyList());
        new JYApplicationLike().attachBaseContext(app);

        shadowOf(manager).setProcesses(Collections.singletonList(
                new ActivityManager.RunningAppProcessInfo("other", android.os.Process.myPid() + 1, null)));
        new JYApplicationLike().attachBaseContext(app);
    }

    @Test
    public void gameStartShowsLoadingUntilInitSucceeds() {
        AppActivity activity = AppTestSupport.startApp();

        // The dialog shown at start is the loading dialog with the init_start text; once setup
        // returns, init has succeeded and it is already closed.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog);
        assertEquals(activity.getString(R.string.init_start), AppTestSupport.text(loading, R.id.loading_content));
        assertFalse(loading.isShowing());
        assertTrue(JYSDK.getInstance().isSDKInited());
    }

    @Test
    public void initFailureShowsTheCodeAndReconnectInitsAgain() {
        AppActivity activity = AppTestSupport.startApp();
        // Kept to prove reconnect shows a new LoadingDialog instead of reshowing this one.
        Dialog firstLoading = ShadowDialog.getLatestDialog();

        Dialog tip = failInit(42);
        assertEquals(activity.getString(R.string.tip), AppTestSupport.text(tip, R.id.confirm_dialog_title));
        assertTrue(AppTestSupport.text(tip, R.id.confirm_dialog_msg).contains("42"));

        // Confirm means reconnect: it closes the prompt, shows fresh loading for a new init and
        // keeps the activity open.
        tip.findViewById(R.id.confirm_dialog_confirm).performClick();
        assertFalse(tip.isShowing());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog);
        assertNotSame(firstLoading, loading);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void initFailureExitFinishesAndKills() {
        AppActivity activity = AppTestSupport.startApp();

        // Cancel means exit: the activity must finish and this process's pid be killed.
        failInit(7).findViewById(R.id.confirm_dialog_cancel).performClick();

        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    /**
     * Sends CODE_INIT_FAILURE with an Error of the given code, idles so the posted prompt appears,
     * then returns it after checking it shows.
     */
    private static Dialog failInit(int code) {
        SdkInitHelper.globalListener.onResult(SDKGlobalListener.CODE_INIT_FAILURE, null,
                SDKGlobalListener.Error.Builder.create().setCode(code).build());
        shadowOf(Looper.getMainLooper()).idle();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        return tip;
    }
}
