/*
 * A progress dialog with one text line that the user cannot cancel; SdkInitHelper uses it to show
 * startup status until its code dismisses it.
 */
package com.synono.cqsrc.init;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.yznh.dlhj.vivo.R;

/**
 * 加载弹窗
 */
public class LoadingDialog extends Dialog {
    private TextView loadingText;

    public LoadingDialog(@NonNull Context context) {
        this(context, R.style.LoadingDialogStyle);
    }

    public LoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // Back presses and outside touches do not close it, so it stays up until
        // closeLoadingDialog dismisses it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        setContentView(R.layout.loading_dialog_layout);
        loadingText = findViewById(R.id.loading_content);
    }

    public void setLoadingContent(String loadingText) {
        // Null text, or a layout that lacks the text view, leaves the label unchanged instead of
        // failing.
        if (this.loadingText == null || loadingText == null) {
            return;
        }
        this.loadingText.setText(loadingText);
    }

}
