/*
 * Contract a channel implements to follow the host's Application and Activity lifecycles and to
 * run SDK init, splash and back-press handling. Apart from getChannel, every method returns void,
 * so outcomes reach the caller through the InitListener, AppSplashListener or BackPressedListener
 * passed in. Application-level hooks carry no Activity, while each Activity hook gets the Activity
 * it concerns.
 */
package com.synono.sdk.openapi.base.open.proxy;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.synono.sdk.openapi.base.open.listener.AppSplashListener;
import com.synono.sdk.openapi.base.open.listener.BackPressedListener;
import com.synono.sdk.openapi.base.open.listener.InitListener;

/**
 * 渠道基础接口：Application与Activity生命周期、初始化、闪屏与返回键
 */
public interface APIBaseProxy {
    void applicationOnCreate(Application application);

    void applicationOnConfigurationChanged(Configuration newConfig);

    void applicationOnLowMemory();

    void applicationOnTerminate();

    /**
     * level is the value Android passes to onTrimMemory, one of the ComponentCallbacks2
     * TRIM_MEMORY constants.
     */
    void applicationOnTrimMemory(int level);

    void attachBaseContext(Context base);

    String getChannel(Context context);

    void init(Activity activity, InitListener initListener);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onAppSplashListener(AppSplashListener listener);

    void onConfigurationChanged(Activity activity, Configuration newConfig);

    void onCreate(Activity activity, Bundle bundle);

    void onDestroy(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onPause(Activity activity);

    /**
     * The arrays are parallel: grantResults[i] holds the outcome for permissions[i].
     */
    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onSaveInstanceState(Activity activity, Bundle outState);

    void onStart(Activity activity);

    void onStop(Activity activity);

    void onWindowFocusChanged(Activity activity, boolean hasFocus);

    void onRestoreInstanceState(Activity activity, Bundle savedInstanceState);

    void onBackPressed(Activity activity, BackPressedListener listener);

    void showAppSplash(int timeout, AppSplashListener splashListener);
}
