// Stand-in for the vendor framework's default preferences file of the app.
package preferences;

import android.content.Context;
import android.content.SharedPreferences;

import appenv.AppContextHolder;

public final class DefaultPreferences {
    public static final SharedPreferences PREFERENCES =
            AppContextHolder.getAppContext().getSharedPreferences("DefaultPreferenceHelper", Context.MODE_PRIVATE);
}
