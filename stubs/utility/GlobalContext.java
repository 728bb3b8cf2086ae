// Stand-in for the IM SDK's global application context (set when the SDK starts; no IM SDK starts here).
package utility;

import android.content.Context;

public final class GlobalContext {
    public static Context context;
}
