// Stand-in for the vendor scene log entry (switchlog.LogBase): a tag and its message.
package switchlog

open class LogBase(val tag: String, val message: String) {
    override fun toString(): String = "$tag: $message"
}
