// Stand-in for the vendor language utility: a locale as the pages expect it, language and country ("en-US").
package language;

import java.util.Locale;

public final class LanguageFormatter {
    private LanguageFormatter() {
    }

    public static String format(Locale locale) {
        return locale.getCountry().isEmpty() ? locale.getLanguage() : locale.getLanguage() + "-" + locale.getCountry();
    }
}
