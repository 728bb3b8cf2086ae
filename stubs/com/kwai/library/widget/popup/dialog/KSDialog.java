// Stand-in for the vendor popup library's KSDialog (com.kwai.library.widget.popup): a confirm dialog with a title,
// a message and positive/negative buttons, built by its Builder; its content is the view adapter's layout (views
// with the ids title, content, positive, negative are filled in) or, without one, laid out in code.
package com.kwai.library.widget.popup.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kwai.library.widget.popup.common.Popup;
import com.kwai.library.widget.popup.common.PopupInterface;

import java.util.ArrayList;
import java.util.List;

public class KSDialog extends Popup {

    public interface OnClickListener {
        void onClick(KSDialog dialog, View view);
    }

    /** Changes a dialog once its views exist (style, size). */
    public interface Adjust {
        void apply(KSDialog dialog, View content);
    }

    protected KSDialog(Builder builder) {
        super(builder.activity);
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        setLayoutCallback(new PopupInterface.LayoutCallback(0) {
            @Override
            public View onCreateView(Popup popup, LayoutInflater inflater, ViewGroup container) {
                return builder.createContent(KSDialog.this);
            }

            @Override
            public void onViewCreated(Popup popup, View view) {
                for (Adjust adjust : builder.adjusts) {
                    adjust.apply(KSDialog.this, view);
                }
            }
        });
    }

    /** Closes the dialog (the reason is a code of the caller's). */
    public void dismiss(int reason) {
        dismiss();
    }

    public static class Builder {
        final Activity activity;
        final List<Adjust> adjusts = new ArrayList<>();
        CharSequence title;
        CharSequence content;
        CharSequence positiveText;
        CharSequence negativeText;
        OnClickListener positiveListener;
        OnClickListener negativeListener;
        boolean cancelable = true;
        boolean canceledOnTouchOutside = true;
        PopupInterface.LayoutCallback viewAdapter;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Activity getActivity() {
            return activity;
        }

        public Builder addAdjust(Adjust adjust) {
            adjusts.add(adjust);
            return this;
        }

        public Builder setViewAdapter(PopupInterface.LayoutCallback viewAdapter) {
            this.viewAdapter = viewAdapter;
            return this;
        }

        public Builder setTitleText(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setContentText(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder setContentText(int content) {
            return setContentText(activity.getText(content));
        }

        public Builder setPositiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder setPositiveText(int text) {
            return setPositiveText(activity.getText(text));
        }

        public Builder setNegativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder setNegativeText(int text) {
            return setNegativeText(activity.getText(text));
        }

        public Builder setPositiveListener(OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeListener(OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public KSDialog build() {
            return new KSDialog(this);
        }

        public KSDialog show() {
            KSDialog dialog = build();
            dialog.show();
            return dialog;
        }

        View createContent(KSDialog dialog) {
            if (viewAdapter != null) {
                View view = viewAdapter.onCreateView(dialog, LayoutInflater.from(activity), null);
                fill(view, "title", title, null, 0, dialog);
                fill(view, "content", content, null, 0, dialog);
                fill(view, "positive", positiveText, positiveListener, 1, dialog);
                fill(view, "negative", negativeText, negativeListener, 2, dialog);
                return view;
            }
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            int pad = (int) (20 * activity.getResources().getDisplayMetrics().density);
            root.setPadding(pad, pad, pad, pad);
            if (title != null) {
                TextView titleView = new TextView(activity);
                titleView.setText(title);
                titleView.setTextSize(18);
                root.addView(titleView);
            }
            if (content != null) {
                TextView contentView = new TextView(activity);
                contentView.setText(content);
                root.addView(contentView);
            }
            LinearLayout buttons = new LinearLayout(activity);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            if (negativeText != null) {
                buttons.addView(button(dialog, negativeText, negativeListener, 2));
            }
            if (positiveText != null) {
                buttons.addView(button(dialog, positiveText, positiveListener, 1));
            }
            root.addView(buttons);
            return root;
        }

        private void fill(View root, String idName, CharSequence text, OnClickListener listener, int reason,
                KSDialog dialog) {
            int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
            View view = id == 0 ? null : root.findViewById(id);
            if (!(view instanceof TextView)) {
                return;
            }
            view.setVisibility(text == null ? View.GONE : View.VISIBLE);
            ((TextView) view).setText(text);
            if (reason != 0) {
                view.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onClick(dialog, v);
                    }
                    dialog.dismiss(reason);
                });
            }
        }

        private Button button(KSDialog dialog, CharSequence text, OnClickListener listener, int reason) {
            Button button = new Button(activity);
            button.setText(text);
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(dialog, v);
                }
                dialog.dismiss(reason);
            });
            return button;
        }
    }
}
