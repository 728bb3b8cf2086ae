// Stand-in for the React Native container's title bar controller: the page's title-bar callback.
package com.kuaishou.krn.title;

public class TitleController {
    public interface Callback {
        void onButtonClick(boolean clicked);
    }

    public Callback callback;
}
