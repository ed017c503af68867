/*
 * Channel payment contract: initPay takes the Application, and pay returns nothing, reporting each
 * order's outcome through the PayListener instead.
 */
package com.synono.sdk.openapi.base.open.proxy;

import android.app.Activity;
import android.app.Application;

import com.synono.sdk.openapi.base.open.bean.PayOrderData;
import com.synono.sdk.openapi.base.open.listener.PayListener;

/**
 * 渠道支付接口
 */
public interface PayBaseProxy {
    void initPay(Application application);

    void pay(Activity activity, PayOrderData payOrderData, PayListener payListener);
}
