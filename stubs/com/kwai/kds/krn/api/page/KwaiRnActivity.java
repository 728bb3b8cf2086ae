// Stand-in for the React Native container's (KRN) page activity: the RN host and its bundles can't be had,
// so launch only records which launch model (bundle, component, params) was opened.
package com.kwai.kds.krn.api.page;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import rnpage.JsPlugin;

public class KwaiRnActivity {

    public static final List<JsPlugin> launched = new ArrayList<>();

    public static void launch(Context context, JsPlugin launchModel) {
        launched.add(launchModel);
    }
}
