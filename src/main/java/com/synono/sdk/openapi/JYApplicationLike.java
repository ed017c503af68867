/*
 * Application that starts the SDK and forwards process lifecycle events to JYSDK.
 * attachBaseContext stores the base context, gives non-main processes their own WebView data
 * directory on Android P and later, and then forwards the context. onCreate sets up SdkInitManager
 * and ModuleManager before JYSDK gets its own onCreate, and onTerminate clears and releases the
 * modules before JYSDK's terminate. Exceptions in these setup and teardown steps are printed and
 * do not stop the app.
 */
package com.synono.sdk.openapi;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.webkit.WebView;

import java.util.List;

import com.synono.sdk.openapi.union.BaseContextHelper;
import com.synono.sdk.openapi.union.EnvConfig;
import com.synono.sdk.openapi.union.ModuleManager;
import com.synono.sdk.openapi.union.SdkInitManager;

public class JYApplicationLike extends Application {

    /**
     * Finds this process's name by matching its pid. Returns null for a null context, when the
     * system gives no process list or when no process matches.
     */
    private String getProcessName(Context context) {
        if (context == null) {
            return null;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    /**
     * Order matters: SdkInitManager is set up first, then ModuleManager is initialised, cleared,
     * loaded with the default EnvConfig and started. If any step throws, the steps after it are
     * skipped and the exception is only printed.
     */
    private void initApp(Application application) {
        try {
            SdkInitManager.getInstance().init(application);
            ModuleManager.getInstance().init(application);
            ModuleManager.getInstance().clear();
            ModuleManager.getInstance().loadConfig(EnvConfig.getDefault());
            ModuleManager.getInstance().start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        // super runs first so the base context is attached before any helper uses it.
        super.attachBaseContext(base);
        BaseContextHelper.attach(base);

        // 非主进程使用独立的WebView数据目录
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            String processName = getProcessName(base);
            String packageName = base.getPackageName();
            // Android P and later require separate WebView data directories per process. The
            // suffix has to be set before any WebView is created in this process. An unknown name
            // gives no suffix.
            if (processName != null && !packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        // Forwarded last, after the WebView suffix is set, so work done by JYSDK here cannot
        // create a WebView too early.
        JYSDK.getInstance().attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // initApp catches its own exceptions, so JYSDK's onCreate still runs when module setup
            // fails. This outer catch covers JYSDK's onCreate.
            initApp(this);
            JYSDK.getInstance().applicationOnCreate(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        JYSDK.getInstance().applicationOnLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        try {
            // Modules are cleared and released before JYSDK is told about termination. The reverse
            // of start-up.
            ModuleManager.getInstance().clear();
            ModuleManager.getInstance().release();
            JYSDK.getInstance().applicationOnTerminate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        JYSDK.getInstance().applicationOnConfigurationChanged(newConfig);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        JYSDK.getInstance().applicationOnTrimMemory(level);
    }
}
