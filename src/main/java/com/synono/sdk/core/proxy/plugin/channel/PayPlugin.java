/*
 * Payment plugin that pays through VivoUnionSDK after creating an order on the host platform. pay
 * first calls super.pay to store the order and build payInfo. It then runs createOrderAndPay on
 * the UI thread, which asks PlatformPayHelper for a platform order. That order's success callback
 * builds a VivoPayInfo from channel config, the current user and the order, then starts payV2. The
 * payment result code is mapped to the PayListener's success, cancel or failure callbacks, each
 * carrying the payInfo field. initPay registers the inherited missed-order handler so missed
 * orders are also reported complete.
 */
package com.synono.sdk.core.proxy.plugin.channel;

import android.app.Activity;
import android.app.Application;

import com.synono.sdk.channel.library.helper.PlatformLogHelper;
import com.synono.sdk.channel.library.helper.PlatformPayHelper;
import com.synono.sdk.channel.library.listener.PlatformCreatePayOrderListener;
import com.synono.sdk.core.proxy.plugin.base.PayBasePlugin;
import com.synono.sdk.core.proxy.plugin.tiktok.helper.VivoUnionHelper;
import com.synono.sdk.openapi.base.open.bean.PayOrderData;
import com.synono.sdk.openapi.base.open.helper.SDKChannelConfigHelper;
import com.synono.sdk.openapi.base.open.helper.UserHelper;
import com.synono.sdk.openapi.base.open.listener.PayListener;
import com.synono.sdk.openapi.base.open.model.UserInfo;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.Map;

/**
 * 支付插件
 * 复写pay函数中，继承了PayBasePlugin时则必须调用super.pay(activity, payOrderData, payListener);
 */
public class PayPlugin extends PayBasePlugin {

    //支付结果回调地址的配置key
    public final String NOTIFY_URL = "notify_url";

    // vivo平台分配的APPID的配置key
    public final String VIVO_APPID = "vivo_appId";

    /*********************************    生命周期    ***********************************/

    /**
     * 注册漏单处理
     */
    @Override
    public void initPay(Application application) {

        // Missed-order events reach the inherited handler only after this registration; the
        // handler then reports each order complete.
        VivoUnionHelper.registerMissOrderEventHandler(application, mMissOrderEventHandler);
    }


    /**
     * 1.创建订单
     * 2.充值支付
     *
     * @param activity
     * @param payOrderData
     * @param payListener
     * @apiNote 继承了PayBasePlugin时则必须调用super.pay(activity, payOrderData, payListener)
     */
    @Override
    public void pay(Activity activity, PayOrderData payOrderData, PayListener payListener) {
        // super.pay must run first because it builds payInfo, which every result callback below
        // reads.
        super.pay(activity, payOrderData, payListener);

        // A null activity ends the call silently: no order is created and the listener receives
        // nothing.
        if (activity != null) {
            activity.runOnUiThread(() -> {
                //创建订单
                createOrderAndPay(payOrderData, activity, payListener);
            });
        }
    }

    /**
     * 创建订单及支付
     */
    private void createOrderAndPay(PayOrderData payOrderData, Activity activity, PayListener payListener) {
        // A null order likewise produces no listener callback.
        if (payOrderData != null) {
            //创建平台订单
            PlatformPayHelper.createPlatformPayOrder(payOrderData, null, new PlatformCreatePayOrderListener() {
                @Override
                public void onCreatePayOrderSuccess(String orderId, Map<String, String> payInfo) {
                    //创建订单成功，发起vivo支付
                    String vivoSignature = payInfo.get("signature");
                    String appId = SDKChannelConfigHelper.getInstance().getSDKChannelConfigValue(VIVO_APPID);
                    String notifyUrl = SDKChannelConfigHelper.getInstance().getSDKChannelConfigValue(NOTIFY_URL);
                    UserInfo userInfo = UserHelper.getInstance().getCurrentUserInfo();
                    // Without a logged-in user, the external uid is sent as an empty string.
                    String extUid = userInfo != null ? userInfo.getUserId() : "";
                    // The product name fills both the description and the name. The amount is the
                    // order price passed through convertPrice with factor 100, rendered as a
                    // string.
                    VivoPayInfo vivoPayInfo = new VivoPayInfo.Builder()
                            //应用id
                            .setAppId(appId)
                            //自己的订单号
                            .setCpOrderNo(orderId)
                            //支付成功回调地址
                            .setNotifyUrl(notifyUrl)
                            //订单金额
                            .setOrderAmount(String.valueOf(PlatformPayHelper.convertPrice(payOrderData.getPrice(), 100)))
                            //商品描述
                            .setProductDesc(payOrderData.getProductName())
                            //商品名称
                            .setProductName(payOrderData.getProductName())
                            //服务端返回的签名
                            .setVivoSignature(vivoSignature)
                            //用户id
                            .setExtUid(extUid)
                            .build();
                    // 调用vivo支付接口
                    VivoUnionSDK.payV2(activity, vivoPayInfo, new VivoPayCallback() {

                        @Override
                        public void onVivoPayResult(int resultCode, OrderResultInfo orderResultInfo) {
                            //这里就是支付的回调
                            String resultMsg = orderResultInfo == null ? "" : orderResultInfo.toString();
                            PlatformLogHelper.d(String.format("平台支付回调：[code：%s | result：%s]", resultCode, resultMsg));
                            // Code 0 is success, -1 is cancel, -100 is unknown status and any
                            // other code is failure. For example, code -2 reaches onPayFailure
                            // with the generic failure message and -2 as the code.
                            if (resultCode == 0) {
                                //支付成功
                                PlatformLogHelper.d("平台支付成功");
                                // The order is reported complete before the game is told of
                                // success.
                                completeOrder(orderResultInfo);
                                //回调给游戏
                                if (payListener != null) {
                                    // payInfo is read from the field when the result arrives, so
                                    // it describes the most recent pay call.
                                    payListener.onPaySuccess(PayPlugin.this.payInfo);
                                }
                            } else if (resultCode == -1) {
                                //支付取消
                                PlatformLogHelper.i("平台支付取消");
                                if (payListener != null) {
                                    payListener.onPayCancel(PayPlugin.this.payInfo);
                                }
                            } else if (resultCode == -100) {
                                //支付状态未知
                                PlatformLogHelper.i("平台支付未知状态，请查询订单");
                                if (payListener != null) {
                                    // Unknown status goes to onPayFailure with code -100 rather
                                    // than to a separate callback, so the game can tell it apart
                                    // only by the code.
                                    payListener.onPayFailure(PayPlugin.this.payInfo, resultCode, "未知状态，请查询订单");
                                }
                            } else {
                                //支付失败
                                PlatformLogHelper.e("平台支付失败");
                                if (payListener != null) {
                                    payListener.onPayFailure(PayPlugin.this.payInfo, resultCode, "支付失败");
                                }
                            }
                        }
                    });
                }


                @Override
                public void onCreatePayOrderFailure(int errorCode, String errorMsg) {
                    //创建订单失败
                    if (payListener != null) {
                        // Errors from creating the platform order are forwarded with the
                        // platform's own code and message, and VivoUnionSDK is never called.
                        payListener.onPayFailure(PayPlugin.this.payInfo, errorCode, errorMsg);
                    }
                }
            });

        }
    }

}
