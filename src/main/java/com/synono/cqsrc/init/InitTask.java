/*
 * UI-thread task, posted by SdkInitHelper.initSdk, that shows the startup loading dialog and then
 * starts JYSDK initialization with the shared activity.
 */
package com.synono.cqsrc.init;

import com.synono.sdk.openapi.JYSDK;
import com.yznh.dlhj.vivo.R;

/**
 * 初始化任务，在UI线程执行
 */
final class InitTask implements Runnable {
    @Override
    public void run() {
        //展示启动loading
        SdkInitHelper.showLoadingDialog(SdkInitHelper.activity.getResources().getString(R.string.init_start));
        //初始化
        JYSDK.getInstance().init(SdkInitHelper.activity);
    }
}
