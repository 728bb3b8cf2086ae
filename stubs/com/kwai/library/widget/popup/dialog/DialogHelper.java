// Stand-in for the vendor popup library's DialogHelper (com.kwai.library.widget.popup): shows a built dialog.
package com.kwai.library.widget.popup.dialog;

public final class DialogHelper {
    private DialogHelper() {
    }

    public static KSDialog show(KSDialog.Builder builder) {
        return builder.show();
    }
}
