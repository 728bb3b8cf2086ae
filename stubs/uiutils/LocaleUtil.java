// Stand-in for the vendor UI utility's locale: the locale the app's resources are shown in.
package uiutils;

import java.util.Locale;

import appenv.AppContextHolder;

public final class LocaleUtil {
    private LocaleUtil() {
    }

    public static Locale getCurrentLocale() {
        return AppContextHolder.getAppContext().getResources().getConfiguration().getLocales().get(0);
    }
}
