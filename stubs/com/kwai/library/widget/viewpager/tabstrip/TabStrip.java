// Stand-in for the vendor UI widget library's pager tab strip (a plain HorizontalScrollView).
package com.kwai.library.widget.viewpager.tabstrip;

import android.content.Context;
import android.widget.HorizontalScrollView;

public class TabStrip<T> extends HorizontalScrollView {
    public TabStrip(Context context) {
        super(context);
    }
}
