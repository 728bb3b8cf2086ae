/*
 * Runs each rule against a bundle in order and throws on the first failure, naming that rule; a
 * null rule list passes, so it only ever returns true.
 */
package app.kxb.bundle

import com.kwai.kxb.update.log.KxbException
import kxbmodel.BundleInfo

object BundleChecker {

    fun checkBundle(bundleInfo: BundleInfo, bundleRules: List<BundleRule>?): Boolean {
        bundleRules?.forEach {
            if (!it.check(bundleInfo)) throw KxbException(message = "check ${it.name} failed")
        }
        return true
    }
}
