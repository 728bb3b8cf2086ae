// Stand-in for the vendor scene log interface (switchlog.ISwitchStreamLog).
package switchlog

interface ISwitchStreamLog {
    val sceneDir: String
    val isFullStreaming: Boolean
    val isStreaming: Boolean

    fun log(logBase: LogBase)
}
