// Stand-in for the vendor (Kwai) TextureView wrapper that guards against surface crashes: a plain TextureView.
package com.kwai.library.widget.surface;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class SafeTextureView extends TextureView {

    public SafeTextureView(Context context) {
        super(context);
    }

    public SafeTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
