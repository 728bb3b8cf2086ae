/*
 * Passes a bundle whose version reaches a minimum fixed at construction and logs both numbers
 * otherwise; the default -1 lets version 0 or higher pass.
 */
package app.kxb.bundle

import kxbmodel.BundleInfo
import kxbutil.KxbLog
import kxbutil.LogTags

class MinBundleVersionRule(private val minVersion: Int = -1) : BundleRule {

    override fun check(bundle: BundleInfo): Boolean =
        (bundle.version >= minVersion).apply {
            if (!this) {
                KxbLog.log(LogTags.get(), "min bundle version check failed: scheme min version is $minVersion, bundle version is ${bundle.version}")
            }
        }

    override val name: String
        get() = "business min bundle version"
}
