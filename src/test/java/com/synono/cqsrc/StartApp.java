/*
 * Prints instead of asserting: the union SDK's app id, then the loading dialog's text and whether
 * it still shows after startApp, then whether JYSDK reports the SDK inited.
 */
package com.synono.cqsrc;

import android.app.Dialog;

import com.synono.sdk.openapi.JYSDK;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command: starts the app under Robolectric and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        System.out.println("Application started; vivo SDK app id: " + VivoUnionSDK.getAppId());
        AppTestSupport.startApp();
        // The latest dialog is expected to be the loading dialog, whose loading_content view is
        // read.
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("AppActivity showed: " + AppTestSupport.text(dialog, com.yznh.dlhj.vivo.R.id.loading_content)
                + (dialog.isShowing() ? " (showing)" : " (closed)"));
        System.out.println("SDK inited: " + JYSDK.getInstance().isSDKInited());
    }
}
