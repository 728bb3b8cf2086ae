// Stand-in for the vendor popup library's Popup (com.kwai.library.widget.popup): a dialog over an activity whose
// content a PopupInterface.LayoutCallback makes.
package com.kwai.library.widget.popup.common;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

public class Popup {
    private final Activity activity;
    private PopupInterface.LayoutCallback layoutCallback;
    private PopupInterface.OnDismissListener dismissListener;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    private Drawable background;
    private Dialog dialog;
    private View contentView;

    public Popup(Activity activity) {
        this.activity = activity;
    }

    public void setLayoutCallback(PopupInterface.LayoutCallback layoutCallback) {
        this.layoutCallback = layoutCallback;
    }

    public void setOnDismissListener(PopupInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void show() {
        dialog = new Dialog(activity);
        contentView = layoutCallback.onCreateView(this, LayoutInflater.from(activity), null);
        dialog.setContentView(contentView);
        if (background != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(background);
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setOnDismissListener(d -> {
            if (dismissListener != null) {
                dismissListener.onDismiss(this, 0);
            }
        });
        dialog.show();
        layoutCallback.onViewCreated(this, contentView);
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
