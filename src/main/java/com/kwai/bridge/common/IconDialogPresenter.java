package com.kwai.bridge.common;

import android.content.Context;

/**
 * Presenter of the dialog a JS page opens with an icon: the context the icon is loaded in.
 */
public class IconDialogPresenter {
    public final Context context;

    public IconDialogPresenter(Context context) {
        this.context = context;
    }
}
