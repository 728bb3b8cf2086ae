// Stands for the vendor tabs panel library (com.kwai.component.tabs), which no registry serves: a panel over the
// bottom of a page, put into the page's own view tree (the parent it is given). Its header holds the tabs'
// titles and the full-height toggle (R.id.tabs_panel_full), its body the selected tab's content. A tap above the
// panel, or a drag of its header down while dragging is enabled, asks the panel listener to close it.
package com.kwai.component.tabs.panel;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import valmedex.ai.video.chat.R;

public class TabsPanel {
    private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;
    private static final int WRAP = ViewGroup.LayoutParams.WRAP_CONTENT;

    private final ViewGroup parent;
    private final FrameLayout root;
    private final LinearLayout sheet;
    private final LinearLayout tabs;
    private final FrameLayout body;
    private final List<TabItem> items = new ArrayList<>();
    private PanelListener listener;
    private int selected;
    private boolean dragEnabled = true;
    private float downY;

    public TabsPanel(ViewGroup parent) {
        this.parent = parent;
        Context context = parent.getContext();
        root = new FrameLayout(context);
        View scrim = new View(context);
        scrim.setOnClickListener(v -> requestClose());
        root.addView(scrim, MATCH, MATCH);
        sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setClickable(true);
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setBackgroundColor(0xFF1A1A1A);
        header.setOnTouchListener((v, event) -> drag(event));
        tabs = new LinearLayout(context);
        header.addView(tabs, new LinearLayout.LayoutParams(0, WRAP, 1f));
        int icon = Math.round(40 * context.getResources().getDisplayMetrics().density);
        ImageView full = new ImageView(context);
        full.setId(R.id.tabs_panel_full);
        full.setImageResource(android.R.drawable.arrow_up_float);
        full.setOnClickListener(v -> toggleFullHeight());
        header.addView(full, icon, icon);
        sheet.addView(header, MATCH, WRAP);
        body = new FrameLayout(context);
        sheet.addView(body, new LinearLayout.LayoutParams(MATCH, 0, 1f));
        root.addView(sheet, new FrameLayout.LayoutParams(MATCH, WRAP, Gravity.BOTTOM));
    }

    public void addTab(TabItem item) {
        int position = items.size();
        items.add(item);
        tabs.addView(item.getTabView());
        item.getTabView().setOnClickListener(v -> select(position));
        if (position == 0) {
            select(0);
        }
    }

    private void select(int position) {
        selected = position;
        TabItem item = items.get(position);
        body.removeAllViews();
        if (item.getContentView() != null) {
            body.addView(item.getContentView(), MATCH, WRAP);
        }
        if (listener != null) {
            listener.onTabSelected(position, item);
        }
    }

    public void setPanelListener(PanelListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (root.getParent() == null) {
            sheet.setTranslationY(0f);
            parent.addView(root, MATCH, MATCH);
        }
    }

    private void requestClose() {
        if (listener != null) {
            listener.onPanelCloseEvent(selected);
        } else {
            dismiss(true);
        }
    }

    private void toggleFullHeight() {
        ViewGroup.LayoutParams params = sheet.getLayoutParams();
        params.height = params.height == MATCH ? WRAP : MATCH;
        sheet.setLayoutParams(params);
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
                sheet.setTranslationY(Math.max(0f, event.getRawY() - downY));
                return true;
            case MotionEvent.ACTION_UP:
                if (sheet.getTranslationY() > sheet.getHeight() / 3f) {
                    requestClose();
                } else {
                    sheet.setTranslationY(0f);
                }
                return true;
            default:
                return false;
        }
    }

    public boolean isShowing() {
        return root.getParent() != null;
    }

    /** Takes the panel off the page, sliding it down first when [animate]. */
    public void dismiss(boolean animate) {
        if (!isShowing()) {
            return;
        }
        if (animate) {
            sheet.animate().translationY(sheet.getHeight()).withEndAction(this::remove).start();
        } else {
            remove();
        }
    }

    private void remove() {
        if (root.getParent() != null) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void release() {
        sheet.animate().cancel();
        remove();
    }

    public interface PanelListener {
        void onPanelCloseEvent(int position);

        void onTabSelected(int position, TabItem item);
    }
}
