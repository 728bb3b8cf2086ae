/*
 * Declares a single yes or no check on whether a feature is turned on.
 */
package app.album.support

interface FeatureGate {
    fun isEnabled(): Boolean
}
