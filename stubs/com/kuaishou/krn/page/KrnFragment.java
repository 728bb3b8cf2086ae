// Stand-in for the React Native container's (KRN) page fragment: the RN host can't be had, so the fragment
// only keeps the launch model (bundle, component, params) it was made for and shows an empty page.
package com.kuaishou.krn.page;

import androidx.fragment.app.Fragment;

import rnpage.JsPlugin;

public class KrnFragment extends Fragment {
    public JsPlugin launchModel;

    public static KrnFragment newInstance(JsPlugin launchModel) {
        KrnFragment fragment = new KrnFragment();
        fragment.launchModel = launchModel;
        return fragment;
    }
}
