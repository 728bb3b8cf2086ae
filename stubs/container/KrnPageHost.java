// Stand-in for the React Native container's (KRN) page host: the screen a bundle runs in, with the launch model
// it was opened with and a page flag set from JS.
package container;

import android.app.Activity;

import rnpage.JsPlugin;

public interface KrnPageHost extends KrnContainer {
    Activity getActivity();

    JsPlugin getLaunchModel();

    void setFlag(boolean flag);
}
