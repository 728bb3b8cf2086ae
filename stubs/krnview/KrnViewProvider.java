// Stand-in for the React Native container's (KRN) view-provider contract: how the host builds RN views and pages.
package krnview;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import plugin.Subscription;
import rnpage.JsPlugin;

public interface KrnViewProvider {
    void handleCallback(Subscription callback);

    boolean isSupported();

    View createReactContainerView(Context context, boolean enable);

    View createReactView(Context context);

    Fragment createFragment(JsPlugin launchModel);
}
