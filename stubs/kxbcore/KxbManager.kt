// Stand-in for the KXB bundle SDK's manager: its bundle storage keeps the installed bundle versions and the
// bundles preset in the app, per platform, in memory; a repository per platform finds the installed bundles.
package kxbcore

import com.kwai.kxb.PlatformType
import kxb.KxbRepository
import kxbmodel.BundleInfo

class KxbManager private constructor() {
    private val storage = Storage()

    private val repositories = HashMap<PlatformType, KxbRepository>()

    fun storage(): Storage = storage

    @Synchronized
    fun getRepository(platformType: PlatformType): KxbRepository =
        repositories.getOrPut(platformType) { KxbRepository(platformType, storage.bundleDao()) }

    class Storage {
        private val bundleDao = BundleDao()

        fun bundleDao(): BundleDao = bundleDao
    }

    class BundleDao {
        private val installed = HashMap<PlatformType, MutableMap<String, Int>>()
        private val presets = HashMap<PlatformType, MutableList<BundleInfo>>()

        fun putBundle(platformType: PlatformType, bundle: BundleInfo) {
            installed.getOrPut(platformType) { HashMap() }[bundle.bundleId] = bundle.version
        }

        fun putPresetBundle(platformType: PlatformType, bundle: BundleInfo) {
            presets.getOrPut(platformType) { ArrayList() }.add(bundle)
        }

        fun getBundleVersions(platformType: PlatformType): Map<String, Int> = installed[platformType] ?: emptyMap()

        fun getPresetBundles(platformType: PlatformType): List<BundleInfo> = presets[platformType] ?: emptyList()
    }

    companion object {
        @JvmStatic
        val instance: KxbManager by lazy { KxbManager() }
    }
}
