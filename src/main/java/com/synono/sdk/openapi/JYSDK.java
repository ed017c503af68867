/*
 * Single entry point that games and the Application call, passing each call to one of three
 * channel plug-ins created by reflection when the class is first used. Init, login and logout wrap
 * the plug-in callbacks to update shared state before the game hears of it: the inited flag,
 * UserHelper's current user, and the global listener kept by SDKGlobalListenerHelper, which
 * receives the init result only if registered by then. Upgrades are handled here too: a dialog on
 * the UI thread, then a download on a worker thread whose file must match the given MD5 before any
 * install.
 */
package com.synono.sdk.openapi;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;

import com.synono.sdk.channel.library.helper.PlatformLogHelper;
import com.synono.sdk.core.proxy.plugin.base.UserBasePlugin;
import com.synono.sdk.openapi.base.open.bean.JYGameInfo;
import com.synono.sdk.openapi.base.open.bean.PayOrderData;
import com.synono.sdk.openapi.base.open.bean.UpgradeInfo;
import com.synono.sdk.openapi.base.open.helper.SDKGlobalListenerHelper;
import com.synono.sdk.openapi.base.open.helper.UserHelper;
import com.synono.sdk.openapi.base.open.listener.AppSplashListener;
import com.synono.sdk.openapi.base.open.listener.BackPressedListener;
import com.synono.sdk.openapi.base.open.listener.InitListener;
import com.synono.sdk.openapi.base.open.listener.LoginListener;
import com.synono.sdk.openapi.base.open.listener.LogoutListener;
import com.synono.sdk.openapi.base.open.listener.PayListener;
import com.synono.sdk.openapi.base.open.listener.SDKGlobalListener;
import com.synono.sdk.openapi.base.open.model.UserInfo;
import com.synono.sdk.openapi.base.open.proxy.APIBaseProxy;
import com.synono.sdk.openapi.base.open.proxy.PayBaseProxy;
import com.synono.sdk.openapi.base.open.view.dialog.ConfirmDialog;
import com.yznh.dlhj.vivo.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URL;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.text.DateFormat;
import java.util.Date;

/**
 * SDK入口：游戏与Application经此调用，再交给渠道插件
 */
public class JYSDK {
    /**
     * The channel plug-ins are looked up here by their class names: APIPlugin, UserPlugin and
     * PayPlugin.
     */
    private static final String PLUGIN_PACKAGE = "com.synono.sdk.core.proxy.plugin.channel.";
    private static final String UPGRADE_CHANNEL = "jy_upgrade";
    /**
     * A fixed id, so the cancel after the download removes the same notification that was posted.
     */
    private static final int UPGRADE_NOTIFICATION_ID = 1;
    /**
     * Built during class initialization; when a plug-in class is missing, loadPlugin throws there
     * and the first use of JYSDK fails with an ExceptionInInitializerError wrapping that
     * IllegalStateException.
     */
    private static final JYSDK INSTANCE = new JYSDK();

    private final APIBaseProxy apiPlugin = loadPlugin("APIPlugin");
    private final UserBasePlugin userPlugin = loadPlugin("UserPlugin");
    private final PayBaseProxy payPlugin = loadPlugin("PayPlugin");
    /**
     * Volatile so that a write from the init callback's thread is seen by readers on other
     * threads; the shown code only ever sets it to true.
     */
    private volatile boolean sdkInited;
    private Activity contextActivity;

    public static JYSDK getInstance() {
        return INSTANCE;
    }

    /**
     * Creates the class named PLUGIN_PACKAGE plus className with its no-argument constructor. The
     * cast to T is unchecked, so a plug-in of the wrong type fails with ClassCastException only
     * when it is assigned to the field.
     */
    @SuppressWarnings("unchecked")
    private static <T> T loadPlugin(String className) {
        try {
            return (T) Class.forName(PLUGIN_PACKAGE + className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            // Any reflective failure, a missing class, constructor or access, becomes an
            // IllegalStateException naming the class.
            throw new IllegalStateException("channel plugin not found: " + className, e);
        }
    }

    public void attachBaseContext(Context base) {
        apiPlugin.attachBaseContext(base);
    }

    /**
     * Hands the Application to the API plug-in first, then initializes the user and pay plug-ins,
     * in that order.
     */
    public void applicationOnCreate(Application application) {
        apiPlugin.applicationOnCreate(application);
        userPlugin.initUser(application);
        payPlugin.initPay(application);
    }

    public void applicationOnLowMemory() {
        apiPlugin.applicationOnLowMemory();
    }

    public void applicationOnTerminate() {
        apiPlugin.applicationOnTerminate();
    }

    public void applicationOnConfigurationChanged(Configuration newConfig) {
        apiPlugin.applicationOnConfigurationChanged(newConfig);
    }

    public void applicationOnTrimMemory(int level) {
        apiPlugin.applicationOnTrimMemory(level);
    }

    /**
     * Registers the listener that init results and a logout without listener (3000) reach.
     */
    public void initSDKGlobalListener(SDKGlobalListener listener) {
        // Replaces any earlier listener; passing null means init results are dropped.
        SDKGlobalListenerHelper.getInstance().setInnerSDKGlobalListener(listener);
    }

    /**
     * Inits the channel. Success marks the SDK inited; the result reaches the global listener as
     * CODE_INIT_SUCCESS, or CODE_INIT_FAILURE with the channel's code and message.
     */
    public void init(Activity activity) {
        // Kept for getContextActivity and replaced on each init call.
        contextActivity = activity;
        apiPlugin.init(activity, new InitListener() {
            @Override
            public void onInitSuccess() {
                sdkInited = true;
                // Success carries an Error with nothing set, so its code is 0 and its message
                // null.
                notifyGlobalListener(SDKGlobalListener.CODE_INIT_SUCCESS, SDKGlobalListener.Error.Builder.create().build());
            }

            @Override
            public void onInitFailure(int code, String errorMessage) {
                notifyGlobalListener(SDKGlobalListener.CODE_INIT_FAILURE,
                        SDKGlobalListener.Error.Builder.create().setCode(code).setMsg(errorMessage).build());
            }
        });
    }

    private void notifyGlobalListener(int code, SDKGlobalListener.Error error) {
        // Read at notify time, so a result arriving while no listener is registered is lost.
        SDKGlobalListener listener = SDKGlobalListenerHelper.getInstance().getInnerSDKGlobalListener();
        if (listener != null) {
            listener.onResult(code, null, error);
        }
    }

    public boolean isSDKInited() {
        return sdkInited;
    }

    /**
     * The activity that init was called with.
     */
    public Activity getContextActivity() {
        return contextActivity;
    }

    public String getChannel(Context context) {
        return apiPlugin.getChannel(context);
    }

    public void showAppSplash(int timeout, AppSplashListener splashListener) {
        apiPlugin.showAppSplash(timeout, splashListener);
    }

    public void onBackPressed(Activity activity, BackPressedListener listener) {
        apiPlugin.onBackPressed(activity, listener);
    }

    /**
     * A successful login makes the user UserHelper's current user.
     */
    public void login(Activity activity, LoginListener loginListener) {
        userPlugin.login(activity, new LoginListener() {
            @Override
            public void onLoginSuccess(UserInfo userInfo) {
                // Stored before the game's listener runs, and even when that listener is null, so
                // code called from onLoginSuccess already sees the user.
                UserHelper.getInstance().setCurrentUserInfo(userInfo);
                if (loginListener != null) {
                    loginListener.onLoginSuccess(userInfo);
                }
            }

            @Override
            public void onLoginFailure(int code, String errorMessage) {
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
        });
    }

    /**
     * With a listener, a successful logout drops the current user. Without one, the plug-in tells
     * the global listener.
     */
    public void logout(Activity activity, LogoutListener logoutListener) {
        // A null listener reaches the plug-in as null, and UserHelper then keeps the user, since
        // only this wrapper clears it.
        userPlugin.logout(activity, logoutListener == null ? null : () -> {
            UserHelper.getInstance().setCurrentUserInfo(null);
            logoutListener.onLogoutSuccess();
        });
    }

    public void createRole(JYGameInfo jyGameInfo) {
        userPlugin.createRole(jyGameInfo);
    }

    public void enterGame(JYGameInfo jyGameInfo) {
        userPlugin.enterGame(jyGameInfo);
    }

    public void roleLevel(JYGameInfo jyGameInfo) {
        userPlugin.roleLevel(jyGameInfo);
    }

    public void loginFinish(JYGameInfo jyGameInfo) {
        userPlugin.loginFinish(jyGameInfo);
    }

    public void getRealNameInfo(Activity activity) {
        userPlugin.getRealNameInfo(activity);
    }

    public void pay(Activity activity, PayOrderData payOrderData, PayListener payListener) {
        payPlugin.pay(activity, payOrderData, payListener);
    }

    /**
     * Shows the upgrade dialog; confirm downloads the APK. A forced upgrade has no cancel button,
     * and its dialog comes back when the download fails.
     */
    public void appUpgrade(Activity activity, UpgradeInfo upgradeInfo) {
        // Nothing is shown without an activity or upgrade info.
        if (activity == null || upgradeInfo == null) {
            return;
        }
        // The message fills upgrade_message with version, file size, the publish time in the
        // default locale's date-time style, and the content. Forced upgrades pass a null cancel
        // text, and confirming starts the download on a new thread so network and file work stay
        // off the UI thread.
        activity.runOnUiThread(() -> new ConfirmDialog.Builder(activity)
                .setTitle(upgradeInfo.getTitle())
                .setMsg(activity.getString(R.string.upgrade_message, upgradeInfo.getVersionName(), upgradeInfo.getFileSize(),
                        DateFormat.getDateTimeInstance().format(new Date(upgradeInfo.getPublishTime())), upgradeInfo.getUpgradeContent()))
                .setCancelText(upgradeInfo.isForcedUpgrade() ? null : activity.getString(R.string.upgrade_later))
                .setConfirmText(activity.getString(R.string.upgrade_now))
                .setConfirmClick(view -> new Thread(() -> downloadApk(activity, upgradeInfo)).start())
                .build()
                .show());
    }

    /**
     * Runs off the main thread. A file whose MD5 differs from the given one is deleted and not
     * installed.
     */
    private void downloadApk(Activity activity, UpgradeInfo upgradeInfo) {
        NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is created only when a notification is shown; creating it again with the
        // same id does not add a second channel.
        if (upgradeInfo.isShowNotification()) {
            notificationManager.createNotificationChannel(new NotificationChannel(UPGRADE_CHANNEL,
                    activity.getString(R.string.upgrade_downloading), NotificationManager.IMPORTANCE_LOW));
            // Indeterminate and ongoing, since no percentage is tracked; the later cancel removes
            // it.
            notificationManager.notify(UPGRADE_NOTIFICATION_ID, new Notification.Builder(activity, UPGRADE_CHANNEL)
                    .setSmallIcon(upgradeInfo.getIconId())
                    .setContentTitle(activity.getString(R.string.upgrade_downloading))
                    .setContentText(upgradeInfo.getVersionName())
                    .setProgress(0, 0, true)
                    .setOngoing(true)
                    .build());
        }
        // Always the same name in the app's external files directory, so each download overwrites
        // the previous file.
        File apkFile = new File(activity.getExternalFilesDir(null), "upgrade.apk");
        boolean verified = false;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // DigestInputStream feeds every byte read into md5, so the digest covers exactly the
            // bytes written to the file.
            try (InputStream in = new DigestInputStream(new URL(upgradeInfo.getDownloadURL()).openStream(), md5);
                 OutputStream out = new FileOutputStream(apkFile)) {
                byte[] buffer = new byte[8192];
                for (int read = in.read(buffer); read != -1; read = in.read(buffer)) {
                    out.write(buffer, 0, read);
                }
            }
            // %032x restores leading zeros that BigInteger drops: a digest starting with 0x0a
            // gives 0a rather than a and 31 digits. The comparison ignores case, and a null
            // expected MD5 never matches.
            verified = String.format("%032x", new BigInteger(1, md5.digest())).equalsIgnoreCase(upgradeInfo.getApkFileMD5());
        } catch (Exception e) {
            PlatformLogHelper.e("下载升级包失败：" + e);
        }
        // Runs on every outcome; cancelling an id that was never posted has no effect.
        notificationManager.cancel(UPGRADE_NOTIFICATION_ID);
        if (!verified) {
            PlatformLogHelper.e("升级包校验失败");
            apkFile.delete();
            if (upgradeInfo.isForcedUpgrade()) {
                // A forced upgrade shows its dialog again, through the UI thread, so the user can
                // retry; an optional one just stops.
                appUpgrade(activity, upgradeInfo);
            }
            return;
        }
        // A verified file without auto install stays on disk.
        if (upgradeInfo.isAutoInstallApk()) {
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Posted to the UI thread because this method runs on the download thread.
            activity.runOnUiThread(() -> activity.startActivity(intent));
        }
    }
}
