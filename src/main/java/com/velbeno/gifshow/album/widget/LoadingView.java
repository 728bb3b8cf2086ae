/*
 * Shows a loading spinner with a title and an optional detail line below it. The layout is
 * inflated only when initViews is called, and the constructors do not call it, so callers must
 * call it first. The detail TextView is created on first use and added under the spinner. Hiding
 * or showing the whole view also hides or shows the spinner.
 */
package com.velbeno.gifshow.album.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import valmedex.ai.video.chat.R;

import util.DisplayUtil;

import inflater.ViewInflater;

public class LoadingView extends RelativeLayout {
    public LoadingCircle progressCircle;
    public TextView titleView;
    public TextView titleDetailView;

    public LoadingView(Context context) {
        super(context);
    }

    /**
     * Must run before getTitleDetailView or setTitleDetailText with non-empty text, since those
     * read progressCircle's parent and would throw while it is still null.
     */
    public void initViews() {
        ViewInflater.inflate(getContext(), R.layout.ksa_loading_view_opt, this, true);
        this.progressCircle = findViewById(R.id.progress_small);
        this.titleView = findViewById(R.id.loading_title);
    }

    public TextView getTitleDetailView() {
        if (this.titleDetailView == null) {
            // Built only once; later calls return the same instance, so it is never added twice.
            this.titleDetailView = new TextView(getContext(), null, 0, R.style.ksa_Kwai_Widget_Album_Text);
            this.titleDetailView.setGravity(Gravity.CENTER);
            this.titleDetailView.setTextColor(-3750202);
            // The unit is raw pixels, matching getDimension, which already returns a scaled
            // value.
            this.titleDetailView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.ksa_text_size_12));
            // The cast requires the spinner's parent in the inflated layout to be a LinearLayout,
            // or this throws ClassCastException.
            LinearLayout progressCircleParent = (LinearLayout) this.progressCircle.getParent();
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = DisplayUtil.dip2px(getContext(), 5.0f);
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            progressCircleParent.addView(this.titleDetailView, lp);
        }
        return this.titleDetailView;
    }

    public TextView getTitleView() {
        return this.titleView;
    }

    public void setTitleDetailText(CharSequence chars) {
        // Null or empty text only hides a detail view that already exists and never creates one,
        // so clearing text before first use adds nothing to the layout.
        if (TextUtils.isEmpty(chars)) {
            if (this.titleDetailView != null) {
                this.titleDetailView.setVisibility(View.GONE);
                return;
            }
            return;
        }
        getTitleDetailView().setVisibility(View.VISIBLE);
        getTitleDetailView().setText(chars);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Null until initViews runs; setVisibility can be called before that, for example during
        // construction.
        if (this.progressCircle != null) {
            this.progressCircle.setVisibility(visibility);
        }
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
