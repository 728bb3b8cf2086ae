// Stand-in for the KXB bundle SDK's remote switch config: the minimum bundle version per bundle and platform.
// No remote config here; a minimum is only known once set.
package kxbutil

import com.kwai.kxb.PlatformType

class KSwitchConfig {
    companion object {
        private val minVersions = HashMap<String, Int>()

        @JvmStatic
        fun setMinBundleVersion(bundleId: String, platformType: PlatformType, version: Int) {
            minVersions["$platformType/$bundleId"] = version
        }

        @JvmStatic
        fun getMinBundleVersion(bundleId: String, platformType: PlatformType): Int =
            minVersions["$platformType/$bundleId"] ?: -1
    }
}
