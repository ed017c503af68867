package com.synono.sdk.openapi.base.open.bean;

/**
 * 支付结果回调中交给游戏的订单信息
 */
public class PayInfo {
    private final String orderId;
    private final double price;
    private final String productId;
    private final String productName;
    private final String extra;
    private final String notify_url;

    private PayInfo(Builder builder) {
        orderId = builder.orderId;
        price = builder.price;
        productId = builder.productId;
        productName = builder.productName;
        extra = builder.extra;
        notify_url = builder.notify_url;
    }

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

    public static class Builder {
        private String orderId;
        private double price;
        private String productId;
        private String productName;
        private String extra;
        private String notify_url;

        public static Builder create() {
            return new Builder();
        }

        public Builder setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder setPrice(double price) {
            this.price = price;
            return this;
        }

        public Builder setProductId(String productId) {
            this.productId = productId;
            return this;
        }

        public Builder setProductName(String productName) {
            this.productName = productName;
            return this;
        }

        public Builder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public Builder setNotify_url(String notify_url) {
            this.notify_url = notify_url;
            return this;
        }

        public PayInfo build() {
            return new PayInfo(this);
        }
    }
}
