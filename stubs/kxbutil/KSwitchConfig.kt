// Stand-in for the KXB bundle SDK's remote switch config: the minimum bundle version per bundle and platform.
// No remote config reaches this app, so no bundle has a remote minimum (-1).
package kxbutil

import com.kwai.kxb.PlatformType

class KSwitchConfig {
    companion object {
        @JvmStatic
        fun getMinBundleVersion(bundleId: String, platformType: PlatformType): Int = -1
    }
}
