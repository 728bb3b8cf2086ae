// Stand-in for the vendor album SDK's video preview container (a plain FrameLayout).
package com.velbeno.gifshow.album.widget.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class KsAlbumVideoPlayerView extends FrameLayout {
    public KsAlbumVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
