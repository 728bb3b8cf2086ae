// Stand-in for the vendor popup library's PopupInterface (com.kwai.library.widget.popup): the callbacks a popup
// hands its content view and its dismissal to.
package com.kwai.library.widget.popup.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface PopupInterface {

    interface OnDismissListener {
        void onDismiss(Popup popup, int reason);
    }

    /** Makes the popup's content from a layout resource; onViewCreated fills it in. */
    class LayoutCallback {
        public final int layoutRes;

        public LayoutCallback(int layoutRes) {
            this.layoutRes = layoutRes;
        }

        public View onCreateView(Popup popup, LayoutInflater inflater, ViewGroup container) {
            return inflater.inflate(layoutRes, container, false);
        }

        public void onViewCreated(Popup popup, View view) {
        }
    }

    class LayoutAdapter extends LayoutCallback {
        public LayoutAdapter(int layoutRes) {
            super(layoutRes);
        }
    }
}
