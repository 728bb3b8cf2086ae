// Stand-in for the React Native container's (KRN) page fragment: the RN host can't be had, so the fragment
// keeps the launch model (bundle, component, params) it was made for and, once bound to its bundle's context,
// shows the bundle's React root view, which stays empty (no JS runs here).
package com.kuaishou.krn.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.kuaishou.krn.delegate.KrnDelegate;
import com.kuaishou.krn.widget.react.KrnReactRootView;

import container.KrnContainer;
import krncontext.IKrnContext;
import rnpage.JsPlugin;

public class KrnFragment extends Fragment implements KrnContainer {
    public JsPlugin launchModel;
    private IKrnContext krnContext;
    private KrnDelegate krnDelegate;

    public static KrnFragment newInstance(JsPlugin launchModel) {
        KrnFragment fragment = new KrnFragment();
        fragment.launchModel = launchModel;
        return fragment;
    }

    /** The context of the bundle this page runs. */
    public void bind(IKrnContext krnContext) {
        this.krnContext = krnContext;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        KrnReactContainerView containerView = new KrnReactContainerView(requireContext());
        KrnReactRootView rootView = new KrnReactRootView(requireContext());
        containerView.addView(rootView);
        if (krnContext != null) {
            krnDelegate = new KrnDelegate(rootView, krnContext);
        }
        return containerView;
    }

    @Override
    public IKrnContext getKrnContext() {
        return krnContext;
    }

    @Override
    public KrnDelegate getKrnDelegate() {
        return krnDelegate;
    }
}
