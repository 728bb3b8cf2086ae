// Stand-in for the KXB bundle SDK's bundle description (id and version code).
package kxbmodel

open class BundleInfo(val bundleId: String, val version: Int)
