/*
 * Channel init result, which JYSDK turns into a global listener code.
 */
package com.synono.sdk.openapi.base.open.listener;

public interface InitListener {
    void onInitSuccess();

    void onInitFailure(int code, String errorMessage);
}
