// Stand-in for the vendor's KwaiViewPager (its fork of androidx ViewPager in the same package): a plain ViewPager.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;

public class KwaiViewPager extends ViewPager {
    public KwaiViewPager(Context context) {
        super(context);
    }

    public KwaiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
