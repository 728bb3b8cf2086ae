// Stand-in for the React Native container's (KRN) page activity. The RN runtime and its bundles can't be had, so
// the page does the runtime's part of a launch and no more: it registers itself (a context id), asks the app's
// plugin callback (KrnBridgeDelegate, which reaches the callback of the IOC slot) for the launch model, the
// launch prefetch and the bundle's version, checks the bundle (app.kxb.bundle.BundleChecker) and then shows the
// fragment of the app's view provider (app.krn.impl.KrnViewFactory) on a React instance built with
// KrnReactInstanceBuilder's config, under a title bar whose button reaches title.button.TitleButtonClickListener.
// A bundle that fails the check shows the failure instead. No JS runs: the events sent to the page are kept in its
// React context. `launched` records the launch models that launch() was given. The page is one of the app's pages
// (GifshowActivity), as the container's page is inside the app, so the app's bridges and alerts take it as theirs.
package com.kwai.kds.krn.api.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;
import com.kuaishou.krn.delegate.KrnDelegate;
import com.kuaishou.krn.instance.JsFramework;
import com.kuaishou.krn.instance.KrnReactInstanceBuilder;
import com.kuaishou.krn.instance.KrnReactInstanceState;
import com.kuaishou.krn.page.KrnFragment;
import com.kuaishou.krn.title.TitleController;
import com.kwai.kxb.PlatformType;
import com.velbeno.gifshow.activity.GifshowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.krn.impl.KrnViewFactory;
import app.kxb.bundle.BundleChecker;
import app.kxb.bundle.BundleRule;
import app.kxb.bundle.KSwitchVersionRule;
import app.kxb.bundle.MinBundleVersionRule;
import app.kxb.bundle.PresetVersionRule;
import container.KrnPageHost;
import krn.bridge.KrnBridgeDelegate;
import krncontext.IKrnContext;
import krncontext.KrnContext;
import krncontext.KrnContextRegistry;
import krnplugin.KrnPluginCallback;
import krnview.KrnViewProvider;
import kxbmodel.BundleInfo;
import manager.ReactInstanceRegistry;
import reactinstance.KrnReactInstance;
import rnpage.JsPlugin;
import title.button.TitleButtonClickListener;

public class KwaiRnActivity extends GifshowActivity implements KrnPageHost {

    public static final List<JsPlugin> launched = new ArrayList<>();
    /** The JS event a tap on the title bar's button sends to the page. */
    public static final String TITLE_BUTTON_EVENT = "onTitleButtonClick";
    private static final KrnViewProvider viewProvider = new KrnViewFactory();
    private static boolean envReady;

    public int contextId;
    public JsPlugin launchModel;
    public KrnFragment fragment;
    public TextView titleButton;
    /** The failed bundle check, when the page shows it instead of the bundle. */
    public String error;
    private KrnReactInstance instance;

    public static void launch(Context context, JsPlugin launchModel) {
        launched.add(launchModel);
        open(context, launchModel);
    }

    /** Opens the page (a sheet's too) without recording it in launched. */
    public static void open(Context context, JsPlugin launchModel) {
        Intent intent = new Intent(context, KwaiRnActivity.class).putExtra("launchModel", launchModel);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KrnPluginCallback callback = KrnBridgeDelegate.INSTANCE;
        if (!envReady) {
            callback.initKrnEnv(getApplicationContext());
            envReady = true;
        }
        launchModel = (JsPlugin) getIntent().getSerializableExtra("launchModel");
        contextId = KrnContextRegistry.register(this);
        JsPlugin model = callback.getLaunchModel(contextId);
        callback.prefetchForLaunch(model);
        int versionCode = callback.getBundleVersionCode(model.bundleId, JsFramework.REACT);

        TitleController titleController = new TitleController();
        titleController.callback = clicked -> callback.sendEventToView(contextId, TITLE_BUTTON_EVENT, clicked);
        titleButton = new TextView(this);
        titleButton.setText("\u2039");
        titleButton.setTextSize(24);
        titleButton.setPadding(32, 8, 32, 8);
        titleButton.setOnClickListener(new TitleButtonClickListener(titleController));
        FrameLayout content = new FrameLayout(this);
        content.setId(View.generateViewId());
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.addView(titleButton);
        page.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(page);

        try {
            BundleChecker.INSTANCE.checkBundle(new BundleInfo(model.bundleId, versionCode), rules(model));
        } catch (Exception e) { // a KxbException (Kotlin declares no checked exceptions)
            error = e.getMessage();
            TextView errorView = new TextView(this);
            errorView.setText(error);
            content.addView(errorView);
            return;
        }
        instance = new KrnReactInstance(model.bundleId, new KrnReactInstance.BundleMeta(model.componentName, versionCode),
                JsFramework.REACT, new ReactInstanceManager(new ReactContext(this),
                KrnReactInstanceBuilder.INSTANCE.getReactInstance(), KrnReactInstanceBuilder.INSTANCE.collectInitItems()),
                false);
        ReactInstanceRegistry.instance.getInstancePool().add(instance);
        fragment = (KrnFragment) viewProvider.createFragment(model);
        IKrnContext krnContext = new KrnContext(model.bundleId, model.componentName, versionCode, fragment,
                instance.getReactInstanceManager());
        fragment.bind(krnContext);
        KrnContextRegistry.attach(contextId, krnContext);
        getSupportFragmentManager().beginTransaction().add(content.getId(), fragment).commitNow();
        instance.setState(KrnReactInstanceState.READY);
    }

    /** The remote minimum, the link's minimum ("minBundleVersion", if any) and the preset version. */
    private static List<BundleRule> rules(JsPlugin model) {
        Object min = model.params.get("minBundleVersion");
        return Arrays.asList(new KSwitchVersionRule(PlatformType.KDS_REACT),
                new MinBundleVersionRule(min == null ? -1 : Integer.parseInt(min.toString())),
                new PresetVersionRule(PlatformType.KDS_REACT));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KrnContextRegistry.unregister(contextId);
        if (instance != null) {
            instance.setState(KrnReactInstanceState.DESTROYED);
            instance.getReactInstanceManager().getCurrentReactContext().destroy();
            ReactInstanceRegistry.instance.getInstancePool().remove(instance);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public JsPlugin getLaunchModel() {
        return launchModel;
    }

    @Override
    public void setFlag(boolean flag) {
    }

    @Override
    public IKrnContext getKrnContext() {
        return fragment == null ? null : fragment.getKrnContext();
    }

    @Override
    public KrnDelegate getKrnDelegate() {
        return fragment == null ? null : fragment.getKrnDelegate();
    }
}
