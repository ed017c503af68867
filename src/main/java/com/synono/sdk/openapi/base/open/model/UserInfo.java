package com.synono.sdk.openapi.base.open.model;

/**
 * 登录成功后交给游戏的用户信息
 */
public class UserInfo {
    private final String userId;

    private UserInfo(Builder builder) {
        userId = builder.userId;
    }

    public String getUserId() {
        return userId;
    }

    public static class Builder {
        private String userId;

        public static Builder create() {
            return new Builder();
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public UserInfo build() {
            return new UserInfo(this);
        }
    }
}
