/*
 * Order data the game supplies for pay; PlatformPayHelper sends each field as a string, price
 * through String.valueOf, so 6 yuan goes out as 6.0.
 */
package com.synono.sdk.openapi.base.open.bean;

/**
 * 游戏传入的支付订单数据（可由Gson按字段名解析）；price以元为单位
 */
public class PayOrderData {
    private String orderId;
    private double price;
    private String productId;
    private String productName;
    private String extra;
    /**
     * Snake_case so that Gson maps a notify_url key onto it.
     */
    private String notify_url;

    public String getOrderId() {
        return orderId;
    }

    public double getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getExtra() {
        return extra;
    }

    public String getNotify_url() {
        return notify_url;
    }
}
