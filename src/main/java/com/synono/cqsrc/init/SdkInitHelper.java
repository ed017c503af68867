/*
 * Runs SDK startup and its on-screen feedback from static state. initSdk stores the current
 * AppActivity, registers the global listener and posts InitTask, which shows the loading dialog
 * and calls JYSDK init. The activity, the main-looper handler and both dialog fields are shared
 * statics. All dialog work is posted through activity.runOnUiThread, and the dialog methods return
 * early while activity is null. initFailureRunnable replaces the loading dialog with an
 * exit-or-retry prompt, and retry restarts at initSdk.
 */
package com.synono.cqsrc.init;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.Log;
import android.view.View;

import com.google.gson.JsonObject;
import com.synono.cqsrc.AppActivity;
import com.synono.sdk.openapi.JYSDK;
import com.synono.sdk.openapi.base.open.bean.UpgradeInfo;
import com.synono.sdk.openapi.base.open.listener.SDKGlobalListener;
import com.synono.sdk.openapi.base.open.view.dialog.ConfirmDialog;
import com.yznh.dlhj.vivo.R;

import java.util.HashMap;
import java.util.Map;

public class SdkInitHelper {
    static AppActivity activity;
    static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Shown in the failure prompt after String.valueOf, so a code of 3 appears as "3".
     */
    static int errorCode;
    static String TAG = "JingYSdkInit";

    public static Map paramMap = new HashMap();

    private static LoadingDialog loadingDialog;
    private static ConfirmDialog confirmDialog;

    /**
     * Each value keeps its default (empty string, 0 or false) when its key is absent, so
     * {"forced":true} alone yields a forced upgrade with an empty title and download URL. Only
     * presence is checked, so a present value that Gson cannot convert makes its getter throw.
     */
    public static void loadUpgradeInfo(JsonObject json) {
        String title = "";
        String version = "";
        float fileSize = 0f;
        String updateMsg = "";
        boolean forcedUpdate = false;
        String md5 = "";

        String downloadUrl = "";
        long time = 0;


        if (json.has("title")) {
            title = json.get("title").getAsString();
        }
        if (json.has("version")) {
            version = json.get("version").getAsString();
        }
        if (json.has("fileSize")) {
            fileSize = json.get("fileSize").getAsFloat();
        }

        if (json.has("content")) {
            updateMsg = json.get("content").getAsString();
        }

        if (json.has("forced")) {
            forcedUpdate = json.get("forced").getAsBoolean();
        }

        if (json.has("md5")) {
            md5 = json.get("md5").getAsString();
        }

        if (json.has("downloadUrl")) {
            downloadUrl = json.get("downloadUrl").getAsString();
        }
        if (json.has("time")) {
            time = json.get("time").getAsLong();
        }

        Log.d(SdkInitHelper.TAG, "loadUpgradeInfo: time" + time);

        // Auto-install, the download notification and the launcher icon are fixed; only the fields
        // read above vary with the JSON.
        UpgradeInfo upgradeInfo = UpgradeInfo.Builder.create()
                //设置弹窗标题
                .setTitle(title)
                //设置升级包的版本号(名称)
                .setVersionName(version)
                //设置升级包的大小
                .setFileSize(fileSize)
                //设置升级包的发布时间
                .setPublishTime(time)
                //设置升级内容
                .setUpgradeContent(updateMsg)
                //是否强制升级
                .setForcedUpgrade(forcedUpdate)
                //设置升级新包的md5值
                .setApkFileMD5(md5)
                //设置安装包下载地址
                .setDownloadURL(downloadUrl)
                //安装包下载完成后自动安装
                .setAutoInstallApk(true)
                //设置下载通知栏的应用图标
                .setIconId(R.mipmap.ic_launcher)
                //显示下载通知栏
                .setShowNotification(true)

                .build();


        // Uses AppActivity.getInstance() rather than the stored activity field, so it does not
        // depend on initSdk having run.
        JYSDK.getInstance().appUpgrade(AppActivity.getInstance(), upgradeInfo);
    }

    /**
     * SDK全局回调
     */
    public static SDKGlobalListener globalListener = new SdkGlobalListenerImpl();

    /**
     * 加载SDKGlobalListener并在UI线程开始初始化
     */
    public static void initSdk() {
        // Refreshed on every call so a retry uses the current AppActivity; a null instance aborts
        // before the listener is registered.
        activity = AppActivity.getInstance();
        if (activity == null) {
            return;
        }
        // Registered before InitTask is posted, so the listener is in place when JYSDK init runs.
        JYSDK.getInstance().initSDKGlobalListener(globalListener);

        activity.runOnUiThread(new InitTask());
    }

    /**
     * 启动失败，弹窗提示用户
     */
    static Runnable initFailureRunnable = () -> {
        if (activity == null) {
            return;
        }
        Log.d(TAG, "mSDKInitFailureRunnable: ");

        activity.runOnUiThread(() -> {
            // closeLoadingDialog also removes this runnable from mainHandler, so a copy still
            // queued there does not raise a second prompt.
            closeLoadingDialog();
            // Exit finishes the activity and kills the process; reconnect calls initSdk again,
            // which re-registers the listener and re-runs InitTask.
            showConfirmDialog(activity.getResources().getString(R.string.tip),
                    String.format(activity.getResources().getString(R.string.init_failure), String.valueOf(errorCode)),
                    activity.getResources().getString(R.string.exit_game),
                    activity.getResources().getString(R.string.reconnection),
                    view -> {
                        //退出游戏
                        activity.finish();
                        Process.killProcess(Process.myPid());
                    },
                    //重新连接
                    view -> initSdk());
        });
    };

    static void closeLoadingDialog() {
        // The queued failure prompt is cancelled before the null check, so this applies even
        // without an activity. Clearing the field lets the next showLoadingDialog build a fresh
        // dialog.
        mainHandler.removeCallbacks(initFailureRunnable);
        if (activity == null) {
            return;
        }
        Log.d(TAG, "closeLoadingDialog: ");
        activity.runOnUiThread(() -> {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        });
    }

    static void showLoadingDialog(String loadingContent) {
        if (activity == null) {
            return;
        }
        Log.d(TAG, "showLoadingDialog: ");
        activity.runOnUiThread(() -> {
            // Checked on the UI thread so two calls cannot stack dialogs. While one is showing,
            // the new text is dropped. A dialog that exists but is hidden is replaced.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                return;
            }
            Log.d(TAG, "showLoadingDialog: start");
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.setLoadingContent(loadingContent);
            loadingDialog.show();
        });
    }

    private static void showConfirmDialog(String title, String msg, String cancelContent, String confirmText, View.OnClickListener clickCancelListener, View.OnClickListener clickConfirmListener) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            if (confirmDialog != null && confirmDialog.isShowing()) {
                return;
            }
            confirmDialog = new ConfirmDialog.Builder(activity)
                    .setTitle(title)
                    .setMsg(msg)
                    .setCancelText(cancelContent)
                    .setConfirmText(confirmText)
                    .setCancelClick(clickCancelListener)
                    .setConfirmClick(clickConfirmListener)
                    .build();
            // Clearing the field on dismiss lets a later call build a new prompt; while one is
            // showing, further calls are ignored.
            confirmDialog.setOnDismissListener(dialog -> confirmDialog = null);
            confirmDialog.show();
        });
    }
}
