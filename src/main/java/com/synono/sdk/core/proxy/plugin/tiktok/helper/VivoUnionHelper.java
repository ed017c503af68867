/*
 * Thin static wrappers over VivoUnionSDK's missed-order calls. UserPlugin queries missed orders
 * after each vivo login, and order completion can be reported for a list or for a single order
 * number.
 */
package com.synono.sdk.core.proxy.plugin.tiktok.helper;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.ArrayList;
import java.util.List;

public class VivoUnionHelper {

    public static void registerMissOrderEventHandler(Context context, MissOrderEventHandler missOrderEventHandler) {
        VivoUnionSDK.registerMissOrderEventHandler(context, missOrderEventHandler);
    }

    public static void queryMissOrderResult(String vivoAccount) {
        VivoUnionSDK.queryMissOrderResult(vivoAccount);
    }

    public static void reportOrderComplete(List<String> orderNumbers, boolean isDeliverSuccess) {
        VivoUnionSDK.reportOrderComplete(orderNumbers, isDeliverSuccess);
    }

    /**
     * A null or empty order number is skipped with no call to vivo. Otherwise it is sent as a
     * one-element list.
     */
    public static void reportOrderComplete(String orderNumber, boolean isDeliverSuccess) {
        if (TextUtils.isEmpty(orderNumber)) {
            return;
        }
        List<String> orderNumbers = new ArrayList<>();
        orderNumbers.add(orderNumber);
        reportOrderComplete(orderNumbers, isDeliverSuccess);
    }
}
