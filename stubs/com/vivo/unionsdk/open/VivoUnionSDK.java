/*
 * Stand-in for vivo's union SDK (outside code that cannot be had here), with the members that the
 * plug-ins call: login signs in a local account; payV2 answers unpaid unless a test's own
 * setPayResult said otherwise; a paid order stays missed until reported complete; exit shows a plain
 * dialog; what it is handed can be read back by a test.
 */
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class VivoUnionSDK {
    public static final int PAY_SUCCESS = 0;
    public static final int PAY_UNPAID = -2;
    public static final String UID = "vivo_" + UUID.randomUUID().toString().substring(0, 8);

    private static final List<OrderResultInfo> missedOrders = new ArrayList<>();
    private static String appId;
    private static VivoAccountCallback accountCallback;
    private static MissOrderEventHandler missOrderEventHandler;
    private static VivoRoleInfo roleInfo;
    private static VivoPayInfo payInfo;
    private static int payResult = PAY_UNPAID;
    private static String loginToken;
    private static boolean loginCancelled;

    public static void initSdk(Context context, String appId, boolean isDebug) {
        VivoUnionSDK.appId = appId;
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void login(Activity activity) {
        if (accountCallback == null) {
            return;
        }
        if (loginCancelled) {
            accountCallback.onVivoAccountLoginCancel();
            return;
        }
        accountCallback.onVivoAccountLogin("vivo_player", UID, loginToken != null ? loginToken : UUID.randomUUID().toString());
    }

    public static void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        // The local account is a real-named adult.
        callback.onGetRealNameInfoSucc(true, 18);
    }

    public static void reportRoleInfo(VivoRoleInfo info) {
        roleInfo = info;
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setNegativeButton("取消", (dialog, which) -> callback.onExitCancel())
                .setPositiveButton("退出", (dialog, which) -> callback.onExitConfirm())
                .setCancelable(false)
                .show();
    }

    public static void payV2(Activity activity, VivoPayInfo info, VivoPayCallback callback) {
        payInfo = info;
        OrderResultInfo order = new OrderResultInfo(payResult == PAY_SUCCESS ? UUID.randomUUID().toString() : null, info.getCpOrderNo());
        if (payResult == PAY_SUCCESS) {
            missedOrders.add(order);
        }
        callback.onVivoPayResult(payResult, order);
    }

    public static void registerMissOrderEventHandler(Context context, MissOrderEventHandler handler) {
        missOrderEventHandler = handler;
    }

    public static void queryMissOrderResult(String uid) {
        if (missOrderEventHandler != null && !missedOrders.isEmpty()) {
            missOrderEventHandler.process(new ArrayList<>(missedOrders));
        }
    }

    public static void reportOrderComplete(List<String> transNos, boolean isDeliverSuccess) {
        missedOrders.removeIf(order -> transNos.contains(order.getTransNo()));
    }

    // For tests.

    /**
     * What payV2 answers from now on.
     */
    public static void setPayResult(int resultCode) {
        payResult = resultCode;
    }

    /**
     * The token that login hands on; null makes a new one each time.
     */
    public static void setLoginToken(String token) {
        loginToken = token;
    }

    public static void setLoginCancelled(boolean cancelled) {
        loginCancelled = cancelled;
    }

    /**
     * The account signs out in vivo's own screens.
     */
    public static void logoutAccount() {
        accountCallback.onVivoAccountLogout(0);
    }

    public static String getAppId() {
        return appId;
    }

    public static VivoRoleInfo getRoleInfo() {
        return roleInfo;
    }

    public static VivoPayInfo getPayInfo() {
        return payInfo;
    }

    public static List<OrderResultInfo> getMissedOrders() {
        return missedOrders;
    }
}
