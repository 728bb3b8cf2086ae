package com.velbeno.gifshow.album.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The spinning circle of the album's loading view.
 */
public class LoadingCircle extends ProgressBar {
    public LoadingCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
