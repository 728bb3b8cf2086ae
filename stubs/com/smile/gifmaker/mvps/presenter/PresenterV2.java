// Stand-in for the vendor MVP presenter base (smile "mvps" PresenterV2): create(view) binds the views,
// bind(objects...) hands in what the presenter injects (by class or by name, from a Map) and calls onBind;
// destroy ends it.
package com.smile.gifmaker.mvps.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PresenterV2 {

    private View rootView;
    private final List<Object> injected = new ArrayList<>();

    public final void create(View view) {
        rootView = view;
        onCreate();
        doBindView(view);
    }

    public final void bind(Object... objects) {
        injected.clear();
        for (Object o : objects) injected.add(o);
        doInject();
        onBind();
    }

    public final void destroy() {
        onUnbind();
        onDestroy();
    }

    protected void onCreate() {
    }

    protected void doBindView(View rootView) {
    }

    protected void doInject() {
    }

    protected void onBind() {
    }

    protected void onUnbind() {
    }

    protected void onDestroy() {
    }

    public View getRootView() {
        return rootView;
    }

    public Context getContext() {
        return rootView == null ? null : rootView.getContext();
    }

    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    @SuppressWarnings("unchecked")
    protected <T> T inject(Class<T> clazz) {
        for (Object o : injected) {
            if (clazz.isInstance(o)) return (T) o;
        }
        return null;
    }

    protected Object inject(String name) {
        for (Object o : injected) {
            if (o instanceof Map && ((Map<?, ?>) o).containsKey(name)) return ((Map<?, ?>) o).get(name);
        }
        return null;
    }
}
