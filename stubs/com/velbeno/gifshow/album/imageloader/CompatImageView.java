// Stand-in for the vendor album SDK's image view (a plain ImageView).
package com.velbeno.gifshow.album.imageloader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CompatImageView extends ImageView {
    public CompatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
