// Stand-in for the vendor album SDK's striped progress bar: keeps the progress and stripe state that the app's
// animator listeners move (a plain View that draws nothing itself).
package com.kwai.moved.ks_page.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class KsAlbumAttrAnimProgressBar extends View {
    public static float totalProgress = 100.0F;
    public float progress;
    public float lastProgress;
    public float offset;
    public int stepCount = 1;
    public float stepOffset;
    public int startColor;
    public int endColor;

    public KsAlbumAttrAnimProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
