// Stand-in for the React Native container's (KRN) screen metrics that JS reads as its dimensions.
package reactroot;

import android.content.Context;
import android.util.DisplayMetrics;

public final class DisplayMetricsInitializer {
    public static DisplayMetrics screenMetrics;

    private DisplayMetricsInitializer() {
    }

    public static void initialize(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        metrics.setTo(context.getResources().getDisplayMetrics());
        screenMetrics = metrics;
    }
}
