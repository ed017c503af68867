/*
 * Carries the user id handed to the game; Builder writes into one UserInfo, so build returns that
 * same object and later setter calls still change it.
 */
package com.synono.sdk.openapi.base.open.model;

/**
 * 登录成功后交给游戏的用户信息
 */
public class UserInfo {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public static class Builder {
        private final UserInfo info = new UserInfo();

        public static Builder create() {
            return new Builder();
        }

        public Builder setUserId(String userId) {
            info.userId = userId;
            return this;
        }

        public UserInfo build() {
            return info;
        }
    }
}
