// Stand-in for the React Native container's (KRN) plugin callback: what the runtime asks of the app (page and
// view lookups, JS events, bundle versions, preloading, code cache, prefetching, debug and telemetry settings,
// link checks). The app implements it (app.krn.impl.KrnManagerImpl, through the IOC slot 138369787).
package krnplugin

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import bridge.InnerBridgeContext
import bundle.KrnBundle
import com.kuaishou.krn.instance.JsFramework
import host.PluginInstance
import io.reactivex.Single
import krninfo.ViewPlugin
import listener.Listener
import plugin.Subscription
import reactinstance.PluginInfo
import rnpage.JsPlugin

interface KrnPluginCallback {
    fun isSupported(): Boolean
    fun handleCallback(callback: Subscription?)
    fun initKrnEnv(context: Context)
    fun updateDimensions(mainApplication: Context)
    fun setLogger(logger: Listener?)
    fun setDebugEnabled(enabled: Boolean)
    fun isDebugEnabled(): Boolean?
    fun getDebugHomeFragment(): Single<Fragment>
    fun bindBridgeHookData(key: String, data: Any?)
    fun resetConfig()
    fun reportCustomData(event: String, params: String?)
    fun reportPerformance(caller: Any?, extras: InnerBridgeContext)
    fun getCurrentTimeUs(): Double?
    fun createContextMonitor(krnContext: Any): Any?
    fun isValidKrnUrl(redirectUrl: String?): Boolean

    fun getActivityById(contextId: Int): Activity?
    fun getLaunchModel(contextId: Int): JsPlugin?
    fun setPageFlag(contextId: Int, flag: Boolean)
    fun getParentFragmentCallback(contextId: Int): PluginInstance?
    fun getKrnContextInfo(contextId: Int): ViewPlugin?
    fun getKrnBundleInfo(view: View): ViewPlugin?
    fun getReactView(context: Any?, viewId: Int): View?
    fun getReactRootView(context: Any?, viewId: Int): View?
    fun isKrnReactRootView(element: View?): Boolean
    fun isKrnView(element: View?): Boolean

    fun sendEventToView(contextId: Int, name: String, `object`: Any?)
    fun sendEventToContext(context: Context?, eventName: String, first: Any?, second: Any?)
    fun sendGlobalEvent(eventName: String, `object`: Any?)
    fun sendFragmentEvent(fragment: Fragment?, eventName: String, `object`: Any?)
    fun sendViewEvent(rootView: View?, eventName: String, args: Any?)
    fun sendEvent(context: Context?, eventName: String, args: Any?)
    fun sendEventWithTag(context: Context?, tagId: Int, eventName: String, params: Any?)

    fun getAllPreloadBundles(): List<PluginInfo>
    fun getBundleVersionCode(bundleId: String?, jsFramework: JsFramework): Int
    fun preloadScene(sceneType: String, canPreloadAll: Boolean)
    fun preloadBundle(bundle: KrnBundle)
    fun preloadBundles(bundles: List<KrnBundle>)
    fun removePreloadInstance(bundle: KrnBundle)
    fun clearCodeCache(krnBundle: KrnBundle)
    fun prefetchNetwork(uri: Uri?)
    fun prefetchForLaunch(launchModel: JsPlugin?)
}
