/*
 * Forwards KrnPluginCallback calls to whatever callback KrnHost.getCallback() returns at the
 * moment of each call, so callers can hold this single object. When that lookup yields null, Unit
 * methods do nothing and value methods fall back to null, false, -1 or an empty list. Four methods
 * behave differently. isSupported never consults the host. handleCallback ignores its argument.
 * getDebugHomeFragment uses the object from KrnHost.getKrnDva(), and so does the enabling branch
 * of preloadScene.
 */
package krn.bridge

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import com.kuaishou.krn.instance.JsFramework
import plugin.Subscription
import krninfo.ViewPlugin
import krnplugin.KrnPluginCallback
import listener.Listener
import rnpage.JsPlugin
import bundle.KrnBundle
import bridge.InnerBridgeContext
import krnplugin.KrnHost
import host.PluginInstance
import reactinstance.PluginInfo
import io.reactivex.Single

object KrnBridgeDelegate : KrnPluginCallback {
  /**
   * Reports support unconditionally, even when KrnHost has no callback to forward to.
   */
  override fun isSupported(): Boolean = true
  /**
   * The callback is fetched again on every call rather than cached, so whichever one KrnHost holds
   * at call time is used; with none, the result is null.
   */
  override fun getReactView(param: Any?, index: Int): View? = KrnHost.getCallback()?.getReactView(param, index)
  override fun getKrnBundleInfo(view: View): ViewPlugin? = KrnHost.getCallback()?.getKrnBundleInfo(view)
  override fun sendFragmentEvent(fragment: Fragment?, name: String, param: Any?) {
      KrnHost.getCallback()?.sendFragmentEvent(fragment, name, param)
  }

  override fun sendViewEvent(view: View?, name: String, param: Any?) {
      KrnHost.getCallback()?.sendViewEvent(view, name, param)
  }

  override fun getKrnContextInfo(index: Int): ViewPlugin? = KrnHost.getCallback()?.getKrnContextInfo(index)
  override fun clearCodeCache(bundle: KrnBundle) {
      KrnHost.getCallback()?.clearCodeCache(bundle)
  }

  override fun getActivityById(index: Int): Activity? = KrnHost.getCallback()?.getActivityById(index)
  override fun initKrnEnv(context: Context) {
      KrnHost.getCallback()?.initKrnEnv(context)
  }

  /**
   * With no host callback the Elvis fallback applies, e.g. getBundleVersionCode("x", framework)
   * returns -1 instead of a version code.
   */
  override fun getBundleVersionCode(bundleId: String?, jsFramework: JsFramework): Int = KrnHost.getCallback()?.getBundleVersionCode(bundleId, jsFramework) ?: -1
  override fun setPageFlag(flag: Int, value: Boolean) {
      KrnHost.getCallback()?.setPageFlag(flag, value)
  }

  override fun sendEventToView(index: Int, name: String, value: Any?) {
      KrnHost.getCallback()?.sendEventToView(index, name, value)
  }

  /**
   * A missing callback reads as false, so no view counts as a KRN root view without a host to
   * confirm it.
   */
  override fun isKrnReactRootView(view: View?): Boolean = KrnHost.getCallback()?.isKrnReactRootView(view) ?: false
  override fun sendEventWithTag(context: Context?, eventId: Int, eventName: String, param: Any?) {
      KrnHost.getCallback()?.sendEventWithTag(context, eventId, eventName, param)
  }

  override fun getParentFragmentCallback(index: Int): PluginInstance? = KrnHost.getCallback()?.getParentFragmentCallback(index)
  /**
   * Returns an empty list instead of null, so callers can iterate without a null check.
   */
  override fun getAllPreloadBundles(): List<PluginInfo> = KrnHost.getCallback()?.getAllPreloadBundles() ?: emptyList()
  override fun createContextMonitor(krnContext: Any): Any? = KrnHost.getCallback()?.createContextMonitor(krnContext)
  override fun setDebugEnabled(enable: Boolean) {
      KrnHost.getCallback()?.setDebugEnabled(enable)
  }

  /**
   * Unlike the Boolean queries, this keeps null when no callback exists, so "unknown" stays
   * distinct from "disabled".
   */
  override fun isDebugEnabled(): Boolean? = KrnHost.getCallback()?.isDebugEnabled()
  /**
   * The subscription is neither forwarded nor stored, so passing one here has no effect.
   */
  override fun handleCallback(callback: Subscription?) {
      // no op
  }

  override fun updateDimensions(context: Context) {
      KrnHost.getCallback()?.updateDimensions(context)
  }

  /**
   * Null when no callback is set; no local clock is used as a fallback.
   */
  override fun getCurrentTimeUs(): Double? = KrnHost.getCallback()?.getCurrentTimeUs()
  override fun isValidKrnUrl(name: String?): Boolean = KrnHost.getCallback()?.isValidKrnUrl(name) ?: false
  override fun getReactRootView(param: Any?, index: Int): View? = KrnHost.getCallback()?.getReactRootView(param, index)
  override fun reportCustomData(name: String, value: String?) {
      KrnHost.getCallback()?.reportCustomData(name, value)
  }

  override fun setLogger(listener: Listener?) {
      KrnHost.getCallback()?.setLogger(listener)
  }

  override fun prefetchForLaunch(plugin: JsPlugin?) {
      KrnHost.getCallback()?.prefetchForLaunch(plugin)
  }

  /**
   * Ignores getCallback() entirely. The fragment comes from the object KrnHost.getKrnDva() emits,
   * and nothing is built until the returned Single is subscribed.
   */
  override fun getDebugHomeFragment(): Single<Fragment> = KrnHost.getKrnDva().flatMap { it.getDebugHomeFragment() }
  override fun prefetchNetwork(uri: Uri?) {
      KrnHost.getCallback()?.prefetchNetwork(uri)
  }

  /**
   * Enabling subscribes to KrnHost.getKrnDva() and calls preloadScene only once that source emits,
   * possibly after this method returns. Disabling calls the host callback synchronously. The two
   * values can therefore reach different implementations and may complete in a different order
   * than they were requested.
   */
  override fun preloadScene(sceneType: String, value: Boolean) {
      if (value) {
        KrnHost.getKrnDva().subscribe { it.preloadScene(sceneType, value) }
      } else {
        KrnHost.getCallback()?.preloadScene(sceneType, value)
      }
  }

  override fun preloadBundles(bundles: List<KrnBundle>) {
      KrnHost.getCallback()?.preloadBundles(bundles)
  }

  override fun isKrnView(view: View?): Boolean = KrnHost.getCallback()?.isKrnView(view) ?: false
  override fun getLaunchModel(index: Int): JsPlugin? = KrnHost.getCallback()?.getLaunchModel(index)
  override fun bindBridgeHookData(key: String, value: Any?) {
      KrnHost.getCallback()?.bindBridgeHookData(key, value)
  }

  override fun sendGlobalEvent(name: String, value: Any?) {
      KrnHost.getCallback()?.sendGlobalEvent(name, value)
  }

  override fun preloadBundle(bundle: KrnBundle) {
      KrnHost.getCallback()?.preloadBundle(bundle)
  }

  /**
   * Both arguments pass through unchanged; the untyped callback is not inspected here.
   */
  override fun reportPerformance(callback: Any?, innerBridgeContext: InnerBridgeContext) {
      KrnHost.getCallback()?.reportPerformance(callback, innerBridgeContext)
  }

  override fun sendEventToContext(sourceContext: Context?, eventName: String, eventId: Any?, param: Any?) {
      KrnHost.getCallback()?.sendEventToContext(sourceContext, eventName, eventId, param)
  }

  override fun sendEvent(context: Context?, name: String, param: Any?) {
      KrnHost.getCallback()?.sendEvent(context, name, param)
  }

  override fun removePreloadInstance(bundle: KrnBundle) {
      KrnHost.getCallback()?.removePreloadInstance(bundle)
  }

  /**
   * Like the other Unit forwards, this silently does nothing when no host callback is set.
   */
  override fun resetConfig() {
      KrnHost.getCallback()?.resetConfig()
  }
}
