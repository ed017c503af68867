/*
 * Builds a two-button prompt: Builder collects texts and listeners, and the private constructor
 * inflates the layout, fills the four text views through showText and wraps both buttons with
 * dismissAndCall. All content is set at construction, so every setter must run before build, and
 * build only creates the dialog without showing it. A null message or confirm text hides that view
 * too, just as for the title and cancel.
 */
package com.synono.sdk.openapi.base.open.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.yznh.dlhj.vivo.R;

/**
 * 确认弹窗：标题、内容、取消与确认按钮。按钮先关闭弹窗再回调；标题或取消文字为null时不显示该控件
 */
public class ConfirmDialog extends Dialog {

    private ConfirmDialog(Builder builder) {
        super(builder.context, builder.themeResId);
        // Must come before setContentView; Android throws if a window feature is requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.confirm_dialog_layout);
        // Only the buttons close it.
        setCancelable(false);
        showText(R.id.confirm_dialog_title, builder.title);
        showText(R.id.confirm_dialog_msg, builder.msg);
        showText(R.id.confirm_dialog_cancel, builder.cancelText).setOnClickListener(dismissAndCall(builder.cancelClick));
        showText(R.id.confirm_dialog_confirm, builder.confirmText).setOnClickListener(dismissAndCall(builder.confirmClick));
    }

    /**
     * Returns the view so a listener can be chained; findViewById only finds it after
     * setContentView has run.
     */
    private TextView showText(int id, String text) {
        TextView view = findViewById(id);
        if (text == null) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
        }
        return view;
    }

    /**
     * Accepts a null listener: the click still closes the dialog, and a given listener then
     * receives the clicked view.
     */
    private View.OnClickListener dismissAndCall(View.OnClickListener listener) {
        return view -> {
            dismiss();
            if (listener != null) {
                listener.onClick(view);
            }
        };
    }

    public static class Builder {
        private final Context context;
        private final int themeResId;
        private String title;
        private String msg;
        private String cancelText;
        private String confirmText;
        private View.OnClickListener cancelClick;
        private View.OnClickListener confirmClick;

        public Builder(Context context) {
            this(context, 0);
        }

        /**
         * @param themeResId 0 for the default dialog theme
         */
        public Builder(Context context, int themeResId) {
            this.context = context;
            this.themeResId = themeResId;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMsg(String msg) {
            this.msg = msg;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setCancelClick(View.OnClickListener cancelClick) {
            this.cancelClick = cancelClick;
            return this;
        }

        public Builder setConfirmClick(View.OnClickListener confirmClick) {
            this.confirmClick = confirmClick;
            return this;
        }

        /**
         * Each call makes a new dialog from the current fields.
         */
        public ConfirmDialog build() {
            return new ConfirmDialog(this);
        }
    }
}
