/*
 * Order details handed to PayListener callbacks, assembled through its Builder; only orderId can
 * be read back through a getter.
 */
package com.synono.sdk.openapi.base.open.bean;

/**
 * 支付结果回调中交给游戏的订单信息
 */
public class PayInfo {
    private String orderId;
    /**
     * A double in the same form as PayOrderData's price.
     */
    private double price;
    private String productId;
    private String productName;
    private String extra;
    private String notify_url;

    public String getOrderId() {
        return orderId;
    }

    public static class Builder {
        /**
         * One instance per Builder: build returns that same object, so a setter called after build
         * changes the PayInfo already handed out, and two builds yield one shared object.
         */
        private final PayInfo info = new PayInfo();

        public static Builder create() {
            return new Builder();
        }

        public Builder setOrderId(String orderId) {
            info.orderId = orderId;
            return this;
        }

        public Builder setPrice(double price) {
            info.price = price;
            return this;
        }

        public Builder setProductId(String productId) {
            info.productId = productId;
            return this;
        }

        public Builder setProductName(String productName) {
            info.productName = productName;
            return this;
        }

        public Builder setExtra(String extra) {
            info.extra = extra;
            return this;
        }

        public Builder setNotify_url(String notify_url) {
            info.notify_url = notify_url;
            return this;
        }

        public PayInfo build() {
            return info;
        }
    }
}
