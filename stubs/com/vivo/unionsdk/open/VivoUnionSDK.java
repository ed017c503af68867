/*
 * Stand-in for vivo's union SDK (outside code that cannot be had here): a plain sign-in and billing
 * service on this device, with only the members that the vivo plug-ins call.
 * - login signs in a local account (user name, uid, and a new token each time);
 * - payV2 answers unpaid (PAY_UNPAID) unless a test's own setPayResult call said otherwise; a paid
 *   order stays missed until reportOrderComplete names its trans number, and queryMissOrderResult
 *   hands the missed ones to the registered handler;
 * - exit shows a plain two-button dialog;
 * - what it is handed (app id, role info, pay info) can be read back by a test.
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
    public static final String USER_NAME = "vivo_player";
    public static final String UID = "vivo_" + UUID.randomUUID().toString().substring(0, 8);

    private static final List<OrderResultInfo> missedOrders = new ArrayList<>();
    private static String appId;
    private static VivoAccountCallback accountCallback;
    private static boolean signedIn;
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
        signedIn = true;
        accountCallback.onVivoAccountLogin(USER_NAME, UID, loginToken != null ? loginToken : UUID.randomUUID().toString());
    }

    public static void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        if (signedIn) {
            callback.onGetRealNameInfoSucc(true, 18);
        } else {
            callback.onGetRealNameInfoFailed();
        }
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

    /*********************************    For tests    ***********************************/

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
        signedIn = false;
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
