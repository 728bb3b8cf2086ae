/*
 * Opens an RN page. Each method fills a JsPlugin builder with the bundle and page name, a fixed
 * theme style, a background color and disabled loading, adds the caller's params after those
 * presets, and launches the built plugin. The animated variant also sets slide-in and slide-out
 * animations from the bottom, a no-anim start-exit animation and a soft input mode.
 */
package app.download;

import android.content.Context;

import com.kwai.kds.krn.api.page.KwaiRnActivity;

import java.util.HashMap;

import valmedex.ai.video.chat.R;

import rnpage.JsPlugin;

public class RnPageLauncher {

    public static void openRnPage(Context context, String bundleName, String pageName, HashMap<String, String> params) {
        JsPlugin.Builder builder = new JsPlugin.Builder();
        builder.setBundleName(bundleName);
        builder.setPageName(pageName);
        builder.put("themeStyle", "3");
        builder.put("bgColor", "#111214");
        builder.putBoolean("enableLoading", false);
        putParams(builder, params);
        KwaiRnActivity.launch(context, builder.build());
    }

    public static void openRnPageWithAnimation(Context context, String bundleName, String pageName, HashMap<String, String> params) {
        JsPlugin.Builder builder = new JsPlugin.Builder();
        builder.setBundleName(bundleName);
        builder.setPageName(pageName);
        builder.put("themeStyle", "3");
        builder.putInt("in", R.anim.slide_in_from_bottom_with_alpha);
        builder.putInt("out", R.anim.slide_out_to_bottom_with_alpha);
        builder.putInt("startExit", R.anim.valmedex_no_anim_with_alpha);
        builder.putInt("openExit", 0);
        builder.put("bgColor", "#111214");
        builder.putInt("softInputMode", 240);
        builder.putBoolean("enableLoading", false);
        putParams(builder, params);
        KwaiRnActivity.launch(context, builder.build());
    }

    /**
     * Copies every entry of params as a string value; an empty map adds nothing, and a null map
     * throws NullPointerException in the loop.
     */
    public static void putParams(JsPlugin.Builder builder, HashMap<String, String> params) {
        for (String key : params.keySet()) {
            builder.put(key, params.get(key));
        }
    }
}
