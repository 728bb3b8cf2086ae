/*
 * Checks a bundle's version against a per-bundle minimum for this platform. The minimum is built
 * once, on the first check, from stored versions and preset bundles. A bundle with no entry gets
 * -1, so any version of -1 or higher passes.
 */
package app.kxb.bundle

import com.kwai.kxb.PlatformType
import kxbcore.KxbManager
import kxbmodel.BundleInfo
import kxbutil.KxbLog
import kxbutil.LogTags

class PresetVersionRule(private val mPlatformType: PlatformType) : BundleRule {

    // Stored min versions, raised to the preset bundle versions where those are higher
    private val presetMinVersions: Map<String, Int> by lazy {
        KxbManager.instance.storage().bundleDao().getBundleVersions(mPlatformType).toMutableMap().apply {
            KxbManager.instance.storage().bundleDao().getPresetBundles(mPlatformType).forEach { presetInfo ->
                this[presetInfo.bundleId].let { oldVersion ->
                    if (oldVersion == null || oldVersion < presetInfo.version) {
                        // A preset version replaces the entry when no stored version exists or the
                        // preset is higher: stored 3 with preset 5 gives 5, while stored 7 with
                        // preset 5 keeps 7.
                        put(presetInfo.bundleId, presetInfo.version)
                    }
                }
            }
        }
    }

    override fun check(bundle: BundleInfo): Boolean {
        val presetVersion = presetMinVersions[bundle.bundleId] ?: -1
        return (bundle.version >= presetVersion).apply {
            if (!this) {
                KxbLog.log(LogTags.get(), "min bundle version check failed: preset min version is $presetVersion, bundle version is ${bundle.version}")
            }
        }

    }

    override val name: String
        get() = "preset min bundle version"
}
