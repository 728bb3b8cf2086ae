// Stands for the vendor tabs panel library (com.kwai.component.tabs), which no registry serves: a panel shown
// as a dialog at the bottom of the screen, which the user can drag down to close while dragging is enabled.
package com.kwai.component.tabs.panel;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class TabsPanel {
    private final Dialog dialog;
    private final View content;
    private boolean dragEnabled = true;
    private float downY;

    public TabsPanel(Context context, View content) {
        this.content = content;
        dialog = new Dialog(context);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        content.setOnTouchListener((v, event) -> drag(event));
    }

    private boolean drag(MotionEvent event) {
        if (!dragEnabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                content.setTranslationY(Math.max(0f, event.getRawY() - downY));
                return true;
            case MotionEvent.ACTION_UP:
                if (content.getTranslationY() > content.getHeight() / 3f) {
                    dismiss(true);
                } else {
                    content.setTranslationY(0f);
                }
                return true;
            default:
                return false;
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss(boolean animate) {
        if (!dialog.isShowing()) {
            return;
        }
        if (animate) {
            content.animate().translationY(content.getHeight()).withEndAction(dialog::dismiss).start();
        } else {
            dialog.dismiss();
        }
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void release() {
        content.animate().cancel();
        dialog.dismiss();
    }

    public interface PanelListener {
        void onPanelCloseEvent(int position);

        void onTabSelected(int position, TabItem item);
    }
}
