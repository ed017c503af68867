/*
 * Channel adapter that maps the host's application and activity lifecycle hooks onto VivoUnionSDK.
 * Only a few hooks do work: applicationOnCreate initializes the SDK with the app id from channel
 * config, attachBaseContext sets the log tag, init and showAppSplash report success at once, and
 * onBackPressed shows the SDK exit dialog. Every other hook is empty. The app id key matches the
 * one PayPlugin reads, so both use the same configured value.
 */
package com.synono.sdk.core.proxy.plugin.channel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Process;

import com.synono.sdk.channel.library.helper.PlatformLogHelper;
import com.synono.sdk.core.proxy.plugin.base.APIBasePlugin;
import com.synono.sdk.openapi.base.open.helper.SDKChannelConfigHelper;
import com.synono.sdk.openapi.base.open.listener.AppSplashListener;
import com.synono.sdk.openapi.base.open.listener.BackPressedListener;
import com.synono.sdk.openapi.base.open.listener.InitListener;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class APIPlugin extends APIBasePlugin {

    /**
     * This is a configuration key, not the id itself; the value is looked up through
     * SDKChannelConfigHelper.
     */
    public final String VIVO_APPID = "vivo_appId";

    /***************************************** Application **********************************************/


    @Override
    public void applicationOnCreate(Application application) {
        // 初始化vivo SDK
        VivoUnionSDK.initSdk(application, SDKChannelConfigHelper.getInstance().getSDKChannelConfigValue(VIVO_APPID), false);
    }

    /**
     * Left empty, like the other lifecycle hooks below that have no body; the channel needs no
     * handling for them.
     */
    @Override
    public void applicationOnConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void applicationOnLowMemory() {

    }

    @Override
    public void applicationOnTerminate() {

    }

    @Override
    public void applicationOnTrimMemory(int level) {

    }

    @Override
    public void attachBaseContext(Context base) {
        // 设置日志标签
        PlatformLogHelper.setLogTag("VIVO SDK");
    }

    @Override
    public String getChannel(Context context) {
        // No channel name is supplied, so callers get null.
        return null;
    }


    /*****************************************    Activity    **********************************************/

    @Override
    public void init(Activity activity, InitListener initListener) {
        // 直接回调初始化成功
        if (initListener != null) {
            // No SDK call is made here: success is reported synchronously, and SDK setup relies on
            // applicationOnCreate. A null listener means nothing happens.
            initListener.onInitSuccess();
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onAppSplashListener(AppSplashListener listener) {

    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {

    }

    @Override
    public void onCreate(Activity activity, Bundle bundle) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }


    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onRestart(Activity activity) {

    }


    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {

    }

    @Override
    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {

    }

    /**
     * 退出游戏
     *
     * @param listener
     */
    @Override
    public void onBackPressed(Activity activity, BackPressedListener listener) {

        // With an activity, the exit flow runs on the UI thread. Without one, the listener is told
        // false and no dialog is shown.
        if (activity != null) {
            // 在UI线程弹出退出框
            activity.runOnUiThread(() -> exitGame(listener, activity));
        } else {
            if (listener != null) {
                listener.handleBackPressed(false);
            }
        }
    }

    /**
     * 无闪屏，直接通知闪屏开始与结束
     *
     * @param timeout
     * @param splashListener
     */
    @Override
    public void showAppSplash(final int timeout, AppSplashListener splashListener) {
        if (splashListener != null) {
            // Start and end fire back to back on the calling thread, so callers see an instant
            // splash and nothing is drawn.
            splashListener.onSplashStart();
            //通知SDK闪屏结束
            splashListener.onSplashEnd();
        }
    }

    /**
     * 退出游戏
     */
    private void exitGame(BackPressedListener listener, Activity activity) {
        if (listener != null) {
            // The listener is told true before the dialog appears, regardless of whether the user
            // later confirms or cancels.
            listener.handleBackPressed(true);
        }
        // 弹出vivo退出框
        VivoUnionSDK.exit(activity, new VivoExitCallback() {
            // Cancelling only logs, and the game keeps running.
            @Override
            public void onExitCancel() {
                //用户取消退出游戏
                PlatformLogHelper.d("取消退出游戏");
            }

            @Override
            public void onExitConfirm() {
                //用户确认退出游戏
                PlatformLogHelper.e("退出游戏");
                //退出游戏
                activity.finish();
                // After the activity finishes, the process is ended, so no further game code runs
                // once the user confirms.
                Process.killProcess(Process.myPid());
                System.exit(0);
            }
        });
    }
}
