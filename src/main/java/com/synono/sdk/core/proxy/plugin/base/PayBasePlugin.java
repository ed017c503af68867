/*
 * Base for the payment plugin. pay records the activity and order and builds the PayInfo that
 * subclasses hand back to the game. The inherited missed-order handler and completeOrder report
 * finished orders through VivoUnionHelper. Subclasses must call super.pay first so that payInfo is
 * current before their own payment flow reads it.
 */
package com.synono.sdk.core.proxy.plugin.base;

import android.app.Activity;

import com.synono.sdk.channel.library.helper.PlatformLogHelper;
import com.synono.sdk.core.proxy.plugin.tiktok.helper.VivoUnionHelper;
import com.synono.sdk.openapi.base.open.bean.PayInfo;
import com.synono.sdk.openapi.base.open.bean.PayOrderData;
import com.synono.sdk.openapi.base.open.listener.PayListener;
import com.synono.sdk.openapi.base.open.proxy.PayBaseProxy;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;

import java.util.List;

/**
 * 接入时，继承此类，并复写相关方法
 * <p>
 * className：PayPlugin */
public abstract class PayBasePlugin implements PayBaseProxy {
    public Activity activity;
    public PayInfo payInfo;
    public PayOrderData payOrderData;
    /**
     * 提供支付订单漏单情况下的补单功能
     */
    public MissOrderEventHandler mMissOrderEventHandler = new MissOrderEventHandler() {
        @Override
        public void process(List<OrderResultInfo> orderResultInfos) {
            PlatformLogHelper.i("registerOrderResultEventHandler: orderResultInfos = " + orderResultInfos);
            checkOrder(orderResultInfos);
        }
    };

    private void checkOrder(List<OrderResultInfo> orderResultInfos) {
        // Null or empty lists are ignored and null entries are skipped. Each remaining order is
        // reported complete by transNo with the flag true, while completeOrder passes false.
        if (orderResultInfos == null || orderResultInfos.isEmpty()) {
            return;
        }
        for (OrderResultInfo orderResultInfo : orderResultInfos) {
            if (orderResultInfo != null) {
                VivoUnionHelper.reportOrderComplete(orderResultInfo.getTransNo(), true);
            }
        }
    }

    public void completeOrder(OrderResultInfo orderInfo) {
        if (orderInfo != null) {
            VivoUnionHelper.reportOrderComplete(orderInfo.getTransNo(), false);
        }
    }

    /**
     * 保存支付参数并构建PayInfo
     *
     * @param activity
     * @param payOrderData
     * @param payListener
     * @apiNote 子类复写时需调用super.pay(activity, payOrderData, payListener);
     */
    @Override
    public void pay(Activity activity, PayOrderData payOrderData, PayListener payListener) {
        // A null activity or order keeps the values from the previous call, so payInfo can still
        // describe an earlier order when payOrderData is null.
        if (activity != null) {
            this.activity = activity;
        }
        if (payOrderData != null) {
            this.payOrderData = payOrderData;
            this.payInfo = PayInfo.Builder.create()
                    .setOrderId(this.payOrderData.getOrderId())
                    .setPrice(this.payOrderData.getPrice())
                    .setProductId(this.payOrderData.getProductId())
                    .setProductName(this.payOrderData.getProductName())
                    .setExtra(this.payOrderData.getExtra())
                    .setNotify_url(this.payOrderData.getNotify_url())
                    .build();
        }
    }

}
