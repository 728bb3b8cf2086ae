/*
 * Implements the plugin callback that host code calls into, as a thin dispatcher over shared
 * registries and singletons. Most methods look up a page container or context by integer id
 * through KrnContextRegistry, or walk the React and Vue pools in ReactInstanceRegistry, then read
 * metadata or pass events on through KrnEventEmitter. Preloading, code-cache clearing and network
 * prefetch go to KrnManager, KrnCodeCachePathManager and the network optimizer, with slower work
 * moved to a background executor. The class has no fields, so each call reads the current global
 * state, and a lookup that misses gives null, -1 or no action.
 */
package app.krn.impl

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View
import android.view.Window
import androidx.fragment.app.Fragment
import app.prefs.EditorCompat
import bridge.InnerBridgeContext
import bundle.KrnBundle
import bundle.KrnKeepCodeCachePathConfig
import bundlesource.BundleFiles
import bundlesource.BundleSourceRegistry
import cachekey.StringCacheKey
import codecache.CodeCacheConfigs
import com.facebook.base.cityhash.CityHash
import com.facebook.base.tracing.TracingManager
import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.MetaDiskCacheManager
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.deviceinfo.DeviceInfoModule
import com.facebook.react.modules.diskcache.MetaDiskCache
import com.facebook.react.uimanager.UIManagerModule
import com.kuaishou.krn.bundle.preload.KrnCodeCachePathManager
import com.kuaishou.krn.bundle.preload.KrnReactRootPreloadManager
import com.kuaishou.krn.bundle.preload.PreloadType
import com.kuaishou.krn.delegate.KrnDelegate
import com.kuaishou.krn.instance.BaseJsExecutorType
import com.kuaishou.krn.instance.JsFramework
import com.kuaishou.krn.instance.KrnReactInstanceState
import com.kuaishou.krn.page.KrnFragment
import com.kuaishou.krn.widget.react.KrnReactRootView
import com.kwai.kxb.PlatformType
import container.KrnContainer
import container.KrnPageHost
import debug.KrnDebugConfig
import debuginfo.InstanceInfoProvider
import executor.ExecutorTypes
import host.PluginInstance
import krnconfig.KrnConfigCache
import krnconfig.KrnLogConfig
import krncontext.IKrnContext
import krncontext.KrnContextRegistry
import krninfo.ViewPlugin
import krnlog.KrnLog
import krnplugin.KrnPluginCallback
import kxbcore.KxbManager
import kxb.KxbRepository
import kxbbundle.KxbBundleInfo
import rnpage.JsPlugin
import listener.Listener
import log.KrnLogger
import manager.KrnEventEmitter
import krnmanager.KrnManager
import manager.ReactInstanceRegistry
import monitor.BridgeCostReportTask
import monitor.ContextMonitor
import monitor.KrnLoadingCostInfo
import monitor.KrnPerfRecorder
import io.reactivex.Single
import plugin.Subscription
import prerequest.PreRequestTask
import reactinstance.KrnReactInstance
import reactinstance.PluginInfo
import reactroot.DisplayMetricsInitializer
import reactroot.ReactRootFinder
import reactroot.ReactRootHolder
import reflect.JavaCalls
import report.CustomDataReporter
import switches.KrnSwitches
import uriutil.UriUtils
import java.util.Objects
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Open so single overrides can be replaced; no override keeps state between calls, so one can
 * change without touching the others.
 */
open class KrnManagerImpl : KrnPluginCallback {

    /**
     * The fragment is built by reflection from its class name when this method runs, not when the
     * Single is subscribed, because Single.just takes a value that already exists.
     */
    override fun getDebugHomeFragment(): Single<Fragment> {
        return Single.just<Fragment>(JavaCalls.newInstance("com.kuaishou.krn.debug.fragments.KdsDebugHomeFragment"))
    }

    /**
     * Gathers React instances first, then Vue ones, and maps each to a PluginInfo. A missing
     * bundle meta gives a null component name and version code 0.
     */
    override fun getAllPreloadBundles(): List<PluginInfo> {
        Objects.requireNonNull(InstanceInfoProvider.instance)
        val instances = ArrayList<KrnReactInstance>()
        val registry = ReactInstanceRegistry.instance
        instances.addAll(registry.getInstancePool().getInstances(JsFramework.REACT))
        instances.addAll(registry.getInstancePool().getInstances(JsFramework.VUE))
        return instances.map { instance ->
            PluginInfo(
                instance.getBundleId(),
                instance.getBundleMeta()?.componentName,
                instance.getBundleMeta()?.versionCode ?: 0,
                instance.getState()
            )
        }
    }

    /**
     * Stores the listener in global config, so it replaces any logger set earlier for all callers.
     */
    override fun setLogger(logger: Listener?) {
        KrnLogConfig.listener = logger
    }

    override fun setDebugEnabled(enabled: Boolean) {
        KrnManager.get()
        KrnDebugConfig.get().setDebugEnabled(enabled)
    }

    override fun isDebugEnabled(): Boolean? {
        KrnManager.get()
        return KrnDebugConfig.get().isDebugEnabled()
    }

    override fun initKrnEnv(context: Context) {
        DisplayMetricsInitializer.initialize(context)
    }

    /**
     * Null when no container is registered under the id. getLaunchModel and setPageFlag use the
     * same lookup.
     */
    override fun getActivityById(contextId: Int): Activity? {
        val contextWrapper: KrnPageHost? = KrnContextRegistry.findContainer(contextId)
        return contextWrapper?.getActivity()
    }

    override fun getLaunchModel(contextId: Int): JsPlugin? {
        val contextWrapper: KrnPageHost? = KrnContextRegistry.findContainer(contextId)
        return contextWrapper?.launchModel
    }

    /**
     * An unknown id is ignored without logging.
     */
    override fun setPageFlag(contextId: Int, flag: Boolean) {
        val contextWrapper: KrnPageHost? = KrnContextRegistry.findContainer(contextId)
        contextWrapper?.setFlag(flag)
    }

    /**
     * If the id matches no context, this falls back to the latest registered context (looked up
     * with a null argument), so a stale id can still resolve to some page. The result is non-null
     * only when that context's container is a KrnFragment whose parent fragment implements
     * PluginInstance.
     */
    override fun getParentFragmentCallback(contextId: Int): PluginInstance? {
        var krnContextWrapper: IKrnContext? = KrnContextRegistry.findContext(contextId)
        if (krnContextWrapper == null) {
            krnContextWrapper = KrnContextRegistry.findLatestContext(null)
        }
        if (krnContextWrapper != null) {
            val contextWrapper: KrnContainer? = krnContextWrapper.getContainer()
            if (contextWrapper is KrnFragment) {
                val parentFragment: Fragment? = contextWrapper.parentFragment
                if (parentFragment is PluginInstance) {
                    return parentFragment
                }
            }
        }
        return null
    }

    /**
     * Copies four identity fields from the context of the container registered under the id.
     * Returns null when the container or its context is missing.
     */
    override fun getKrnContextInfo(contextId: Int): ViewPlugin? {
        val container: KrnContainer? = KrnContextRegistry.findContainer(contextId)
        val krnContext: IKrnContext? = (if (container != null) container.getKrnContext() else null)
        return if (krnContext != null) {
            ViewPlugin(
                krnContext.bundleId,
                krnContext.componentName,
                krnContext.versionCode,
                krnContext.bundleVersion
            )
        } else null
    }

    override fun getBundleVersionCode(bundleId: String?, jsFramework: JsFramework): Int {
        // A null or empty id returns -1 before any repository is consulted.
        if (bundleId.isNullOrEmpty()) {
            return -1
        }
        // Picks the repository by framework; the when covers both REACT and VUE, so it needs no
        // else branch.
        val ensureWorker: KxbRepository = when (jsFramework) {
            JsFramework.REACT -> KxbManager.instance.getRepository(PlatformType.KDS_REACT)
            JsFramework.VUE -> KxbManager.instance.getRepository(PlatformType.KDS_VUE)
        }
        val bundleInfo: KxbBundleInfo? = ensureWorker.findBundle(bundleId!!)
        // A bundle whose version code is 0 or below reports -1, the same as a missing bundle:
        // versionCode 0 gives -1, and versionCode 12 gives 12.
        return if (bundleInfo != null && bundleInfo.getVersionCode() > 0) bundleInfo.getVersionCode() else -1
    }

    /**
     * Walks from container to delegate to root view. A null at any step drops the event without
     * logging.
     */
    override fun sendEventToView(contextId: Int, name: String, `object`: Any?) {
        val container: KrnContainer? = KrnContextRegistry.findContainer(contextId)
        if (container != null) {
            val krnDelegate: KrnDelegate? = container.getKrnDelegate()
            if (krnDelegate != null) {
                val rootView: KrnReactRootView? = krnDelegate.getRootView()
                if (rootView != null) {
                    KrnEventEmitter.emitToView(rootView, name, `object`)
                }
            }
        }
    }

    /**
     * Re-reads display metrics first, then sends a dimensions update to each React instance whose
     * state is at most READY and whose context has an active catalyst instance; Vue instances are
     * not touched. A throw ends the loop for the remaining instances and is only logged, so it
     * never reaches the caller.
     */
    override fun updateDimensions(mainApplication: Context) {
        KrnManager.get()
        try {
            DisplayMetricsInitializer.initialize(mainApplication)
            val reactInstances = ReactInstanceRegistry.instance.getInstancePool().getInstances(JsFramework.REACT)
            for (i in reactInstances.indices) {
                val instance = reactInstances[i]
                if (instance.getState()
                        .isAtMost(KrnReactInstanceState.READY)
                ) {
                    val reactContext: ReactContext? = instance.getReactInstanceManager().getCurrentReactContext()
                    if (reactContext != null && reactContext.hasActiveCatalystInstance()) {
                        reactContext.getNativeModule(DeviceInfoModule::class.java)
                            .emitUpdateDimensionsEvent()
                    }
                }
            }
        } catch (throwable: Throwable) {
            KrnLog.error("ReactNative", "KrnManager#updateDimensions", throwable)
        }
    }

    /**
     * Does nothing unless a keep-code-cache path config is stored for the bundle id. Otherwise it
     * opens the metadata disk cache at the configured path and size, rebuilds this bundle's
     * snapshot keys and removes those entries, then drops the bundle id from the manager's
     * preferences.
     */
    override fun clearCodeCache(krnBundle: KrnBundle) {
        KrnManager.get()
        val krnCodeCachePathManager: KrnCodeCachePathManager = KrnCodeCachePathManager.getInstance()
        Objects.requireNonNull(krnCodeCachePathManager)
        val codeCachePathConfig: KrnKeepCodeCachePathConfig? = krnCodeCachePathManager.getKeepCodeCachePathConfig(krnBundle.getBundleId())
        if (codeCachePathConfig != null) {
            val diskCache: MetaDiskCache =
                MetaDiskCache.openCache(null, codeCachePathConfig.metaDiskCachePath, null, codeCachePathConfig.maxCacheSize)
            // Loads the bundle info from the framework's source and resolves it to files. The cast
            // throws ClassCastException if the loaded value is not a KxbBundleInfo.
            val bundleFD = BundleFiles.resolve(
                BundleSourceRegistry.instance.forFramework(krnBundle.getJsFramework())
                    .getBundle(krnBundle.getBundleId()).load() as KxbBundleInfo
            )
            // The key seed is a 32-bit hash of the bundle file's absolute path, so the same path
            // always gives the same keys.
            val cityHash: Int = CityHash.jniCityHash32(bundleFD.bundleFile.getAbsolutePath())
            val codeCacheEnable = CodeCacheConfigs.codeCacheConfig.get().enable
            // Keys are built for both V8 executor types, JIT and lite, so entries stored under
            // either type are removed.
            val executorTypes = listOf(
                ExecutorTypes.toReactType(
                    BaseJsExecutorType.Type.V8_JIT
                ),
                ExecutorTypes.toReactType(
                    BaseJsExecutorType.Type.V8_LITE
                )
            )
            for (executorType in executorTypes) {
                // The current enable flag is passed to both flag arguments, so the key depends on
                // the flag's value at the time of this call.
                val codeCacheKey: String = MetaDiskCacheManager.genSnapshotCacheKey(
                    cityHash.toString(),
                    executorType,
                    MetaDiskCacheManager.CacheType.CODE_CACHE, codeCacheEnable, codeCacheEnable
                )
                diskCache.remove(StringCacheKey(codeCacheKey))
            }
            // The preferences entry is removed only after the disk removals. If anything above
            // throws, the config stays in place.
            EditorCompat.apply(
                krnCodeCachePathManager.preferences.edit().remove(krnBundle.getBundleId())
            )
        }
    }

    /**
     * Reads a map from scene type to bundle list out of the switch config. A missing scene key
     * gives an empty list, and a parse error is logged and also treated as empty. Only a non-empty
     * list reaches KrnManager.preloadBundles, keyed by the scene type string.
     */
    override fun preloadScene(sceneType: String, canPreloadAll: Boolean) {
        var list: List<KrnBundle>
        try {
            list =
                com.kwai.sdk.switchconfig.SwitchConfigManager.getInstance().getValue(
                    "KdsPreloadPreloadBundlePreLoadList",
                    PreloadBundleListType().type,
                    emptyMap<String, List<KrnBundle>>()
                )[sceneType]
                    ?: emptyList()
        } catch (throwable: Exception) {
            KrnLogger.get().error("Preload解析预加载业务Bundle列表错误", throwable)
            list = emptyList()
        }
        if (!list.isEmpty()) {
            KrnManager.get().preloadBundles(sceneType, list)
        }
    }

    /**
     * The single-bundle form and the list form both preload under the OTHER scene name.
     */
    override fun preloadBundle(bundle: KrnBundle) {
        KrnManager.get()
            .preloadBundles(KrnReactRootPreloadManager.SceneType.OTHER.name, listOf(bundle))
    }

    override fun preloadBundles(bundles: List<KrnBundle>) {
        KrnManager.get()
            .preloadBundles(KrnReactRootPreloadManager.SceneType.OTHER.name, bundles)
    }

    /**
     * Removes at most one instance: the first in the bundle's framework pool that has the same
     * bundle id and reports isPreloaded. Nothing is removed when the bundle's preloadType equals
     * the GENERATE_CODE_CACHE ordinal, because that test then fails for every candidate.
     */
    override fun removePreloadInstance(bundle: KrnBundle) {
        KrnManager.get()
        val krnReactRootPreloadManager: CopyOnWriteArraySet<String> = KrnReactRootPreloadManager.preloadingBundleIds
        var reactInstance: KrnReactInstance? = null
        val reactInstances = ReactInstanceRegistry.instance.getInstancePool()
            .getInstances(bundle.getJsFramework())
        for (candidate in reactInstances) {
            if (candidate.getBundleId() == bundle.getBundleId()) {
                if (candidate.isPreloaded() && bundle.preloadType != PreloadType.GENERATE_CODE_CACHE.ordinal) {
                    reactInstance = candidate
                    break
                }
            }
        }
        if (reactInstance != null) {
            KrnLog.info(
                "removePreloadReactInstance:" + reactInstance
            )
            ReactInstanceRegistry.instance.getInstancePool().remove(reactInstance)
        }
    }

    /**
     * Has three outcomes. Without a pre-request config it only logs at debug level. With a null
     * uri it records a step under the optimizer's log key. Otherwise a PreRequestTask runs on the
     * background executor, so this call returns before any request is made.
     */
    override fun prefetchNetwork(uri: Uri?) {
        val optimizer: com.kuaishou.krn.prerequest.KrnNetworkOptimizer = com.kuaishou.krn.prerequest.KrnNetworkOptimizer.getInstance()
        Objects.requireNonNull(optimizer)
        val preRequestConfig = KrnManager.get().getConfig().getNetPreRequestConfig()
        if (preRequestConfig == null) {
            KrnLog.debug(
                "KrnNetworkOptimizer: getKrnNetPreRequestConfig is null"
            )
        } else if (uri == null) {
            com.kuaishou.krn.prerequest.KrnNetworkOptimizer.getInstance().logStep(optimizer.logKey, "total", "null == uri")
        } else {
            com.kwai.async.BackgroundExecutor.execute(PreRequestTask(optimizer, uri))
        }
    }

    override fun prefetchForLaunch(launchModel: JsPlugin?) {
        com.kuaishou.krn.prerequest.KrnNetworkOptimizer.getInstance()
            .preRequestForLaunch(launchModel)
    }

    /**
     * Resolves the view for a React tag through the UIManagerModule of the context's current React
     * context. A caller that is not an IKrnContext, a missing manager or context, or an exception
     * from resolving all return null; only the exception is logged.
     */
    override fun getReactView(context: Any?, viewId: Int): View? {
        var rootView: View? = null
        if (context is IKrnContext) {
            val reactInstanceManager: ReactInstanceManager? = context.getReactInstanceManager()
            if (reactInstanceManager != null) {
                val reactContext: ReactContext? = reactInstanceManager.getCurrentReactContext()
                if (reactContext != null) {
                    try {
                        val uiManager = reactContext.getNativeModule(
                            UIManagerModule::class.java
                        )
                        rootView = uiManager.resolveView(viewId)
                    } catch (e: Exception) {
                        KrnLogger.get().error("getView fail", e)
                    }
                }
            }
        }
        return rootView
    }

    /**
     * Works like getReactView, but first maps the tag to its root tag, so any view inside a tree
     * gives that tree's root view.
     */
    override fun getReactRootView(context: Any?, viewId: Int): View? {
        var rootView: View? = null
        if (context is IKrnContext) {
            val reactInstanceManager: ReactInstanceManager? = context.getReactInstanceManager()
            if (reactInstanceManager != null) {
                val reactContext: ReactContext? = reactInstanceManager.getCurrentReactContext()
                if (reactContext != null) {
                    try {
                        val uiManager = reactContext.getNativeModule(
                            UIManagerModule::class.java
                        )
                        val rootTag: Int = uiManager.resolveRootTagFromReactTag(viewId)
                        rootView = uiManager.resolveView(rootTag)
                    } catch (e: Exception) {
                        KrnLogger.get().error("getReactRootView fail", e)
                    }
                }
            }
        }
        return rootView
    }

    /**
     * A caller that is not an IKrnContext gets a monitor built with null instead of a cast
     * failure.
     */
    override fun createContextMonitor(krnContext: Any): Any? {
        return ContextMonitor(krnContext as? IKrnContext)
    }

    /**
     * Calls a static method on a debug data provider by reflection. Any exception from that call
     * is logged and swallowed.
     */
    override fun bindBridgeHookData(key: String, data: Any?) {
        try {
            JavaCalls.callStaticMethod("com.kuaishou.krn.debug.bridges.KrnRouterTestDataProvider", "bindData", key, data)
        } catch (e: Exception) {
            KrnLogger.get().error("bindBridgeHookData error", e)
        }
    }

    override fun resetConfig() {
        KrnConfigCache.reset()
    }

    override fun reportCustomData(event: String, params: String?) {
        CustomDataReporter.instance.report(event, params)
    }

    /**
     * Requires one of two accepted schemes, followed by krn, krn_download or ark with a query, or
     * by a kds/ path. After that, both the bundleId and componentName query parameters must be
     * present. For example, <scheme>://kds/page?bundleId=a matches the pattern but returns false
     * because componentName is absent.
     */
    override fun isValidKrnUrl(redirectUrl: String?): Boolean {
        val regex = Regex("^(kwai|klingsgp)://(((krn|krn_download|ark)\\?)|kds/).*$")
        if (redirectUrl != null && regex.matches(redirectUrl)) {
            if (redirectUrl.isEmpty()) {
                return false
            }
            val uri: Uri? = UriUtils.parse(redirectUrl)
            return uri != null && UriUtils.getQueryParameter(
                uri,
                "bundleId"
            ) != null
                    && UriUtils.getQueryParameter(uri, "componentName") != null
        }
        return false
    }

    override fun isKrnReactRootView(element: View?): Boolean {
        return element is KrnReactRootView
    }

    /**
     * Counts plain React view groups as well as KRN root views.
     */
    override fun isKrnView(element: View?): Boolean {
        return isKrnReactRootView(element) || element is com.facebook.react.views.view.ReactViewGroup
    }

    /**
     * The context must be a ReactContext and both payloads WritableArray; any other combination is
     * dropped without notice.
     */
    override fun sendEventToContext(context: Context?, eventName: String, first: Any?, second: Any?) {
        if (context is ReactContext && first is WritableArray && second is WritableArray) {
            KrnEventEmitter.emitWithArrays(context, eventName, first, second)
        }
    }

    override fun sendGlobalEvent(eventName: String, `object`: Any?) {
        KrnManager.get()
            .sendGlobalEvent(eventName, `object`)
    }

    /**
     * Emits to the fragment's root view, so a fragment whose view has not been created yet
     * receives nothing.
     */
    override fun sendFragmentEvent(fragment: Fragment?, eventName: String, `object`: Any?) {
        if (fragment != null) {
            val rootView: View? = fragment.view
            if (rootView != null) {
                KrnEventEmitter.emitToView(rootView, eventName, `object`)
            }
        }
    }

    override fun sendViewEvent(rootView: View?, eventName: String, args: Any?) {
        if (rootView != null) {
            KrnEventEmitter.emitToView(rootView, eventName, args)
        }
    }

    /**
     * A ReactContext gets an event for the whole context, and an Activity is reached through its
     * window's decor view. Any other Context type is ignored.
     */
    override fun sendEvent(context: Context?, eventName: String, args: Any?) {
        if (context is ReactContext) {
            KrnEventEmitter.emitToContext(context, eventName, args)
        } else if (context is Activity) {
            val window: Window? = context.getWindow()
            if (window != null) {
                val rootView: View? = window.getDecorView()
                if (rootView != null) {
                    KrnEventEmitter.emitToView(rootView, eventName, args)
                }
            }
        }
    }

    /**
     * Sends only a WritableMap payload on a ReactContext to the given tag; anything else is
     * ignored.
     */
    override fun sendEventWithTag(context: Context?, tagId: Int, eventName: String, params: Any?) {
        if (context is ReactContext && params is WritableMap) {
            KrnEventEmitter.emitToTag(
                context,
                tagId,
                eventName,
                params
            )
        }
    }

    /**
     * Searches only views that pass isKrnView. ReactRootFinder then finds the root holder, and
     * info comes back only for a KrnReactRootView that has both a delegate and a context.
     */
    override fun getKrnBundleInfo(view: View): ViewPlugin? {
        if (!isKrnView(view)) {
            return null
        }
        val rootView: ReactRootHolder? = ReactRootFinder.find(view)
        if (rootView is KrnReactRootView) {
            val krnDelegate: KrnDelegate? = rootView.getKrnDelegate()
            if (krnDelegate != null) {
                val info: IKrnContext? = krnDelegate.getKrnContext()
                if (info != null) {
                    val bundleId: String = info.bundleId
                    val componentName: String = info.componentName
                    val versionCode: Int = info.versionCode
                    val bundleVersion: String = info.bundleVersion
                    return ViewPlugin(
                        bundleId,
                        componentName,
                        versionCode,
                        bundleVersion
                    )
                }
            }
        }
        return null
    }

    override fun getCurrentTimeUs(): Double {
        // 0.0 is returned when TracingManager.isEnabled() is false, so a zero reading means no timestamp.
        return if (TracingManager.isEnabled()) TracingManager.jniMtrCurrentTimeUS() else 0.0
    }

    /**
     * Reports bridge calls slower than the configured threshold. Both timestamps must be non-zero
     * and the recorder's bridge monitor must be on; then endTime minus startTime is compared with
     * bridgeCostThreshold. For example, start 1000 and end 1600 give 600, which is reported when
     * the threshold is 500 but not when it is 600, because the test is strictly greater. The
     * report runs on the background executor, with empty strings for two cost-info fields.
     */
    override fun reportPerformance(caller: Any?, extras: InnerBridgeContext) {
        val krnContext: IKrnContext? =
            caller as? IKrnContext
        if (krnContext != null) {
            val recorder: KrnPerfRecorder? = krnContext.getPerfRecorder()
            if (recorder != null) {
                val bundleId: String? = extras.getBundleId()
                val bundleVersion: String? = extras.getBundleVersion()
                val startTime: Long = extras.getStartTime()
                val endTime: Long = extras.getEndTime()
                if (startTime != 0L && endTime != 0L) {
                    if (recorder.bridgeMonitorEnabled) {
                        val innerTime = endTime - startTime
                        // The switch value is read as a Number; a value of any other type throws
                        // ClassCastException here.
                        val stabilityValue: Double = (KrnSwitches.bridgeCostThreshold.value as Number).toDouble()
                        if (stabilityValue < innerTime) {
                            val costInfo: KrnLoadingCostInfo = KrnLoadingCostInfo(
                                bundleId,
                                bundleVersion,
                                "",
                                "",
                                innerTime
                            )
                            com.kwai.async.BackgroundExecutor.execute(
                                BridgeCostReportTask(
                                    recorder,
                                    costInfo
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    override fun isSupported(): Boolean {
        return true
    }

    /**
     * Ignores the subscription; nothing is stored or called.
     */
    override fun handleCallback(callback: Subscription?) {
    }
}
