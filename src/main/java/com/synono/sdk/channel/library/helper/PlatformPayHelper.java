package com.synono.sdk.channel.library.helper;

import com.synono.sdk.channel.library.listener.PlatformCreatePayOrderListener;
import com.synono.sdk.openapi.base.open.bean.PayOrderData;
import com.synono.sdk.openapi.base.open.helper.UserHelper;
import com.synono.sdk.openapi.base.open.model.UserInfo;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * 平台下单
 */
public class PlatformPayHelper {
    public static final String CREATE_ORDER_PATH = "/pay/order";

    /**
     * Creates the platform order for the game's order; the listener is called on the main thread
     * with the platform order id and the answer's data (with the channel's signature).
     */
    public static void createPlatformPayOrder(PayOrderData payOrderData, Map<String, String> extraParams, PlatformCreatePayOrderListener listener) {
        Map<String, String> params = new HashMap<>();
        UserInfo userInfo = UserHelper.getInstance().getCurrentUserInfo();
        params.put("uid", userInfo != null ? userInfo.getUserId() : "");
        params.put("cp_order_id", payOrderData.getOrderId());
        params.put("price", String.valueOf(payOrderData.getPrice()));
        params.put("product_id", payOrderData.getProductId());
        params.put("product_name", payOrderData.getProductName());
        params.put("extra", payOrderData.getExtra());
        params.put("notify_url", payOrderData.getNotify_url());
        PlatformHttpHelper.post(CREATE_ORDER_PATH, extraParams, params, (code, msg, data) -> {
            if (listener == null) {
                return;
            }
            if (code == 0) {
                listener.onCreatePayOrderSuccess(data.get("order_id"), data);
            } else {
                listener.onCreatePayOrderFailure(code, msg);
            }
        });
    }

    /**
     * The price times multiple, exactly: 0.29 yuan at 100 is 29 cents. A fraction left over is
     * dropped.
     */
    public static int convertPrice(double price, int multiple) {
        return BigDecimal.valueOf(price).multiply(BigDecimal.valueOf(multiple)).intValue();
    }
}
