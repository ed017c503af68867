/*
 * Global callback through which JYSDK reports init success as 1000 and failure as 1001, with 3000
 * reserved for a logout made without a listener.
 */
package com.synono.sdk.openapi.base.open.listener;

/**
 * SDK全局回调：初始化结果、无回调的注销等由此通知游戏
 */
public interface SDKGlobalListener {
    int CODE_INIT_SUCCESS = 1000;
    int CODE_INIT_FAILURE = 1001;
    int CODE_LOGOUT = 3000;

    void onResult(int code, Object data, Error error);

    /**
     * Built through its Builder, which returns its one instance; unset fields stay 0 and null, as
     * in the init success result.
     */
    class Error {
        private int code;
        private String msg;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public static class Builder {
            private final Error error = new Error();

            public static Builder create() {
                return new Builder();
            }

            public Builder setCode(int code) {
                error.code = code;
                return this;
            }

            public Builder setMsg(String msg) {
                error.msg = msg;
                return this;
            }

            public Error build() {
                return error;
            }
        }
    }
}
