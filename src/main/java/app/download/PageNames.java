/*
 * Holds page name strings for the create, payment, reports and settings pages, each in a singleton
 * nested class. The create, payment and reports names are constants returned by getName(), while
 * the settings name is a mutable static with no getter.
 */
package app.download;

import fieldannotations.ExposedField;

import org.jetbrains.annotations.NotNull;

public final class PageNames {

    @NotNull
    public static final PageNames INSTANCE = new PageNames();

    public static final class CreatePage {

        @NotNull
        public static final CreatePage INSTANCE = new CreatePage();

        @NotNull
        public static final String name = "ValmeDexCreateOversea";

        /**
         * name is a compile-time constant, so code that reads the field directly has the string
         * inlined at compile time.
         */
        @NotNull
        public final String getName() {
            return name;
        }
    }

    public static final class PaymentPage {

        @NotNull
        public static final PaymentPage INSTANCE = new PaymentPage();

        @NotNull
        public static final String name = "ValmeDexPaymentOversea";

        @NotNull
        public final String getName() {
            return name;
        }
    }

    public static final class ReportsPage {

        @NotNull
        public static final ReportsPage INSTANCE = new ReportsPage();

        @NotNull
        public static final String name = "ValmeDexReportsOversea";

        @NotNull
        public final String getName() {
            return name;
        }
    }

    public static final class SettingsPage {

        @ExposedField
        @NotNull
        public static String name = "ValmeDexSettingsOversea";

        @NotNull
        public static final SettingsPage INSTANCE = new SettingsPage();
    }

    @NotNull
    public final String getCreatePageName() {
        // Returns the same string as CreatePage.name, "ValmeDexCreateOversea".
        return CreatePage.INSTANCE.getName();
    }
}
