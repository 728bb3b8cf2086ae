/*
 * Compares a bundle's version with the minimum the switch config gives for its id and platform,
 * and logs both numbers when the bundle is lower.
 */
package app.kxb.bundle

import com.kwai.kxb.PlatformType
import kxbmodel.BundleInfo
import kxbutil.KSwitchConfig
import kxbutil.KxbLog
import kxbutil.LogTags

class KSwitchVersionRule(private val mPlatformType: PlatformType) : BundleRule {

    override fun check(bundle: BundleInfo): Boolean {
        val minVersion = KSwitchConfig.getMinBundleVersion(
            bundle.bundleId,
            mPlatformType
        )
        // apply logs as a side effect and still returns the comparison itself.
        return (bundle.version >= minVersion).apply {
            if (!this) {
                KxbLog.log(LogTags.get(), "min bundle version check failed: kswitch min version is $minVersion, bundle version is ${bundle.version}")
            }
        }
    }

    override val name: String
        get() = "kswitch min bundle version"
}
