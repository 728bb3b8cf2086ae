package krn.bridge

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import com.kuaishou.krn.instance.JsFramework
import cu1.b_2
import d80.ViewPlugin
import fi0.KrnPluginCallback
import jc.Listener
import jr.JsPlugin
import kq.KrnBundle
import ov.InnerBridgeContext
import ph0.KrnHost
import uh0.PluginInstance
import wq.PluginInfo
import io.reactivex.Single

/**
 * Forwards every call to KrnHost.getCallback(). With no callback set, getters return null, false,
 * -1 or an empty list, and other calls do nothing.
 */
object KrnBridgeDelegate : KrnPluginCallback {
  /**
   * Returns true even when KrnHost has no callback, so this being supported does not mean calls
   * will reach a host.
   */
  override fun isSupported(): Boolean = true
  override fun createView(param: Any?, index: Int): View? = KrnHost.getCallback()?.createView(param, index)
  override fun findViewPlugin(view: View): ViewPlugin? = KrnHost.getCallback()?.findViewPlugin(view)
  override fun onFragmentEvent(fragment: Fragment?, name: String, param: Any?) {
      KrnHost.getCallback()?.onFragmentEvent(fragment, name, param)
  }

  override fun onViewEvent(view: View?, name: String, param: Any?) {
      KrnHost.getCallback()?.onViewEvent(view, name, param)
  }

  override fun getViewPluginAt(index: Int): ViewPlugin? = KrnHost.getCallback()?.getViewPluginAt(index)
  override fun reportBundle(bundle: KrnBundle) {
      KrnHost.getCallback()?.reportBundle(bundle)
  }

  override fun getActivityAt(index: Int): Activity? = KrnHost.getCallback()?.getActivityAt(index)
  override fun onAttachContext(context: Context) {
      KrnHost.getCallback()?.onAttachContext(context)
  }

  /**
   * -1 is returned when no host callback is set.
   */
  override fun loadFramework(bundleId: String?, jsFramework: JsFramework): Int = KrnHost.getCallback()?.loadFramework(bundleId, jsFramework) ?: -1
  override fun setFlag(flag: Int, value: Boolean) {
      KrnHost.getCallback()?.setFlag(flag, value)
  }

  override fun onIndexedParam(index: Int, name: String, value: Any?) {
      KrnHost.getCallback()?.onIndexedParam(index, name, value)
  }

  override fun isViewAttached(view: View?): Boolean = KrnHost.getCallback()?.isViewAttached(view) ?: false
  override fun onIndexedEvent(context: Context?, eventId: Int, eventName: String, param: Any?) {
      KrnHost.getCallback()?.onIndexedEvent(context, eventId, eventName, param)
  }

  override fun getPluginAt(index: Int): PluginInstance? = KrnHost.getCallback()?.getPluginAt(index)
  override fun getPluginList(): List<PluginInfo> = KrnHost.getCallback()?.getPluginList() ?: emptyList()
  override fun wrapKrnContext(krnContext: Any): Any? = KrnHost.getCallback()?.wrapKrnContext(krnContext)
  override fun setDebugMode(enable: Boolean) {
      KrnHost.getCallback()?.setDebugMode(enable)
  }

  /**
   * Nullable so callers can tell "no callback set" (null) from a real false.
   */
  override fun isDebugEnabled(): Boolean? = KrnHost.getCallback()?.isDebugEnabled()
  /**
   * The argument is ignored. This delegate always reads its target from KrnHost.getCallback()
   * instead.
   */
  override fun setCallback(callback: b_2?) {
      // no op
  }

  override fun onContextReady(context: Context) {
      KrnHost.getCallback()?.onContextReady(context)
  }

  override fun getSdkVersion(): Double? = KrnHost.getCallback()?.getSdkVersion()
  override fun hasFeature(name: String?): Boolean = KrnHost.getCallback()?.hasFeature(name) ?: false
  override fun createKrnView(param: Any?, index: Int): View? = KrnHost.getCallback()?.createKrnView(param, index)
  override fun putStringParam(name: String, value: String?) {
      KrnHost.getCallback()?.putStringParam(name, value)
  }

  override fun setListener(listener: Listener?) {
      KrnHost.getCallback()?.setListener(listener)
  }

  override fun onJsPlugin(plugin: JsPlugin?) {
      KrnHost.getCallback()?.onJsPlugin(plugin)
  }

  /**
   * Goes through KrnHost.getKrnDva() rather than the host callback, so it does not depend on a
   * callback being set.
   */
  override fun getDebugFragments(): Single<Fragment> = KrnHost.getKrnDva().map { it.getDebugFragments() }
  override fun onUriOpened(uri: Uri?) {
      KrnHost.getCallback()?.onUriOpened(uri)
  }

  /**
   * Routing depends on value. True goes through getKrnDva(), false goes to the host callback.
   * Changing one path does not affect the other.
   */
  override fun onSceneChanged(sceneType: String, value: Boolean) {
      if (value) {
        KrnHost.getKrnDva().subscribe { it.onSceneChanged(sceneType, value) }
      } else {
        KrnHost.getCallback()?.onSceneChanged(sceneType, value)
      }
  }

  override fun onBundles(bundles: List<KrnBundle>) {
      KrnHost.getCallback()?.onBundles(bundles)
  }

  override fun canHandleView(view: View?): Boolean = KrnHost.getCallback()?.canHandleView(view) ?: false
  override fun getJsPlugin(index: Int): JsPlugin? = KrnHost.getCallback()?.getJsPlugin(index)
  override fun putExtra(key: String, value: Any?) {
      KrnHost.getCallback()?.putExtra(key, value)
  }

  override fun putParam(name: String, value: Any?) {
      KrnHost.getCallback()?.putParam(name, value)
  }

  override fun onBundleReceived(bundle: KrnBundle) {
      KrnHost.getCallback()?.onBundleReceived(bundle)
  }

  override fun onInnerBridge(callback: Any?, innerBridgeContex: InnerBridgeContext) {
      KrnHost.getCallback()?.onInnerBridge(callback, innerBridgeContex)
  }

  override fun onEventTracked(sourceContext: Context?, eventName: String, eventId: Any?, param: Any?) {
      KrnHost.getCallback()?.onEventTracked(sourceContext, eventName, eventId, param)
  }

  override fun onContextEvent(context: Context?, name: String, param: Any?) {
      KrnHost.getCallback()?.onContextEvent(context, name, param)
  }

  override fun onBundleSaved(bundle: KrnBundle) {
      KrnHost.getCallback()?.onBundleSaved(bundle)
  }

  override fun onReset() {
      KrnHost.getCallback()?.onReset()
  }
}
