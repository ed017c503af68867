/*
 * Game activity that starts SDK initialization when it is created and leaves the back key to the
 * SDK, doing the default back action only when the SDK reports the press unhandled.
 */
package com.synono.cqsrc;

import android.app.Activity;
import android.os.Bundle;

import com.synono.cqsrc.init.SdkInitHelper;
import com.synono.sdk.openapi.JYSDK;

/**
 * 游戏主Activity：创建时开始SDK初始化，返回键交给SDK
 */
public class AppActivity extends Activity {
    /**
     * Set in onCreate, so getInstance returns null before the first onCreate and the newest
     * activity afterwards.
     */
    private static AppActivity instance;

    public static AppActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        SdkInitHelper.initSdk();
    }

    @Override
    public void onBackPressed() {
        // When the SDK does not handle the press, the activity does its default.
        JYSDK.getInstance().onBackPressed(this, handled -> {
            if (!handled) {
                super.onBackPressed();
            }
        });
    }
}
