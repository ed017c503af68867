/*
 * Upgrade, back-press and splash tests. upgrade serves APK from a local HttpServer on a free port,
 * passes upgrade JSON holding that URL to SdkInitHelper.loadUpgradeInfo and returns the posted
 * dialog; the download runs off the main thread, so both upgrade tests wait with idleUntil.
 */
package com.synono.cqsrc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.synono.cqsrc.init.SdkInitHelper;
import com.synono.sdk.openapi.JYSDK;
import com.synono.sdk.openapi.base.open.listener.AppSplashListener;
import com.sun.net.httpserver.HttpServer;
import com.yznh.dlhj.vivo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Jobs 4, 11 and 12: app upgrade, back-press exit, splash.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeBackSplashTest {
    /**
     * Served as the download and compared byte for byte with the file the installer opens.
     */
    private static final byte[] APK = "apk bytes".getBytes();

    @Test
    public void forcedUpgradeDownloadsCheckedApkAndStartsTheInstaller() throws Exception {
        AppActivity activity = AppTestSupport.startApp();
        Dialog dialog = upgrade("{\"title\":\"New\",\"forced\":true,\"md5\":\"aeea561d3b360205bb094eeeb48689be\",\"downloadUrl\":\"%s\"}");
        // A forced upgrade hides cancel, leaving confirm as the only way out.
        assertEquals(View.GONE, dialog.findViewById(R.id.confirm_dialog_cancel).getVisibility());

        dialog.findViewById(R.id.confirm_dialog_confirm).performClick();
        // Confirm must download, check the file against md5 and start an ACTION_VIEW installer
        // whose data path holds exactly APK.
        AppTestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent installer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertArrayEquals(APK, Files.readAllBytes(new File(installer.getData().getPath()).toPath()));
    }

    @Test
    public void upgradeWithMissingKeysKeepsDefaultsAndUncheckedApkStartsNothing() throws Exception {
        AppActivity activity = AppTestSupport.startApp();
        // With only downloadUrl, the title defaults to empty, cancel stays visible because forced
        // is absent, and with no md5 the download fails its check.
        Dialog dialog = upgrade("{\"downloadUrl\":\"%s\"}");
        assertEquals("", AppTestSupport.text(dialog, R.id.confirm_dialog_title));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.confirm_dialog_cancel).getVisibility());

        dialog.findViewById(R.id.confirm_dialog_confirm).performClick();
        // A failed check must be logged, start no activity and leave no upgrade.apk in the
        // external files dir.
        AppTestSupport.idleUntil(() -> ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("升级包校验失败")));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(new File(activity.getExternalFilesDir(null), "upgrade.apk").exists());
    }

    @Test
    public void backPressShowsTheExitDialogAndCancelKeepsTheActivity() {
        AppActivity activity = AppTestSupport.startApp();
        activity.onBackPressed();
        // The exit AlertDialog is posted, so the looper is idled before it is read; its negative
        // button must keep the activity running.
        shadowOf(activity.getMainLooper()).idle();

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void splashStartsAndEnds() {
        List<String> calls = new ArrayList<>();
        JYSDK.getInstance().showAppSplash(3000, new AppSplashListener() {
            @Override
            public void onSplashStart() {
                calls.add("start");
            }

            @Override
            public void onSplashEnd() {
                calls.add("end");
            }
        });
        // Checked with no idling, so both callbacks must happen during the showAppSplash call,
        // start before end.
        assertEquals(List.of("start", "end"), calls);
    }

    private static Dialog upgrade(String json) throws Exception {
        // Port 0 lets the system pick a free port, read back from getAddress to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
            exchange.sendResponseHeaders(200, APK.length);
            exchange.getResponseBody().write(APK);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk";
        // The one %s in json is filled with the URL before parsing.
        SdkInitHelper.loadUpgradeInfo((JsonObject) JsonParser.parseString(String.format(json, url)));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }
}
