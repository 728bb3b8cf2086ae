/*
 * A named pass/fail test on a bundle; the name appears in failure messages.
 */
package app.kxb.bundle

import kxbmodel.BundleInfo

interface BundleRule {
    fun check(bundleInfo: BundleInfo): Boolean
    val name: String
}
