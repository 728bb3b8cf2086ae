// Stand-in for the React Native container's (KRN) set-up of the screen metrics that JS reads as its dimensions
// (no JS runs here, so it keeps none).
package reactroot;

import android.content.Context;

public final class DisplayMetricsInitializer {
    private DisplayMetricsInitializer() {
    }

    public static void initialize(Context context) {
    }
}
