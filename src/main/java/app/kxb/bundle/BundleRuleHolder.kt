/*
 * Declares only an empty companion object, so it has no behavior.
 */
package app.kxb.bundle

class BundleRuleHolder {
    companion object {

    }
}
