/*
 * Writes switch-stream log entries to a "kswitch" LogWriter and holds them in an in-memory list
 * until that writer can be made. log() first drops entries whose tag is not allowed for the
 * configured scene type. While uninitialized, it tries to create the writer only outside the main
 * process or once TTIMonitor reports finished, and until that works each entry goes into
 * cacheList. Once initialized, the cache is drained on a background thread and new entries are
 * written directly. flushOnCrash drains the cache even before initialization, creating the writer
 * itself if needed. sceneType and switchMode are read from AppConfigDataSource once, on first use.
 */
package app.crash

import appenv.AppContextHolder
import com.kwai.logger.KwaiLog
import com.kwai.performance.fluency.tti.monitor.TTIMonitor
import com.velbeno.utility.KLogger
import com.velbeno.utility.SystemUtil
import java.io.File
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import logwriter.LogWriter
import logwriter.LogWriterFactory
import app.service.ServiceLocator
import storage.AppStorage
import switchlog.ISwitchStreamLog
import switchlog.LogBase
import threading.executeOnBackgroundThread

object SwitchStreamLog : ISwitchStreamLog {

    private const val TAG = "ISwitchStreamLog"

    private val initialized = AtomicBoolean(false)
    /**
     * Made once per process, so every line written in this run carries the same session id.
     */
    private val sessionId: String by lazy { UUID.randomUUID().toString() }
    private val cacheList by lazy { mutableListOf<LogBase>() }
    private var logWriter: LogWriter? = null
    /**
     * Recomputed on each read: builds the "switch_scene" dir path with a trailing separator and
     * logs its entries other than .nomedia ones; the path is returned whether or not the directory
     * exists.
     */
    override val sceneDir: String
        get() {
            val dirScene =
                (ServiceLocator.get(-1504323719) as AppStorage).getDir("switch_scene").absolutePath + File.separator
            val dirSceneFile = File(dirScene)
            if (dirSceneFile.exists() && dirSceneFile.isDirectory) {
                val list = File(dirScene).listFiles()?.filter {
                    !it.name.endsWith(".nomedia")
                }
                KLogger.e(TAG, "场景日志：${dirSceneFile.path},size=${list?.size},exist=${dirSceneFile.exists()}")
                list?.forEach {
                    KLogger.e(TAG, "场景日志：${it.path},exist=${dirSceneFile.exists()}")
                }
            }
            return dirScene
        }
    val processName: String by lazy { ProcessNameProvider() }
    override val isFullStreaming: Boolean
        get() = switchMode == 2
    override val isStreaming: Boolean
        get() = switchMode in 1..2

    private val sceneType by lazy { AppConfigDataSource.sceneType }

    private val switchMode by lazy { AppConfigDataSource.switchMode }

    override fun log(logBase: LogBase) {
        // 按日志标签和场景类型决定是否记录
        var isEnabled = false

        // "G" passes for scene type 1 or 2, "V" and "real_log_time" only for 2, and "C" and "E"
        // for any scene type; e.g. a "V" entry with scene type 1 is dropped.
        if (logBase.tag == "G" && sceneType in 1..2) {
            isEnabled = true
        } else if ((logBase.tag == "V" || logBase.tag == "real_log_time") && sceneType == 2) {
            isEnabled = true
        } else if (logBase.tag == "C" || logBase.tag == "E") {
            isEnabled = true
        }
        if (!isEnabled) return

        // If create throws, initialized stays false, so this entry is cached and the next call
        // tries again.
        if (!initialized.get() && (!SystemUtil.isMainProcess(AppContextHolder.getAppContext()) || TTIMonitor.isFinished())) try {
            logWriter = LogWriterFactory.create("kswitch")
            KLogger.e(
                TAG, "tryInit(),当前缓存的日志："
                        + "进程：${processName}，cacheLogSize=${cacheList.size}"
            )
            initialized.set(true)
            KLogger.e(TAG, "SwitchStreamLogImpl init:${processName}")
        } catch (e: Exception) {
            KLogger.info(TAG, "SwitchStreamLogImpl init delay:${processName}")
        }
        if (!initialized.get()) {
            // Guarded by the list's lock because flushCache may be snapshotting it on a background
            // thread at the same time.
            synchronized(cacheList) { cacheList.add(logBase) }
        } else {
            if (cacheList.isNotEmpty()) {
                executeOnBackgroundThread { flushCache() }
            }
            logToObiwan(logBase)
        }
    }

    private fun logToObiwan(log: LogBase) {
        val message = log.toString()
        // Error-tagged entries are written with level 16, all others with level 4.
        if (log.tag == "E") {
            logWriter?.write(
                KwaiLog.formatLine(
                    16, message, sessionId
                )
            )

            AppContextHolder.isDebug()
        } else {
            logWriter?.write(
                KwaiLog.formatLine(
                    4, message, sessionId
                )
            )

            AppContextHolder.isDebug()
        }
    }

    /**
     * 启动崩溃时将缓存的日志写入Obiwan
     */
    fun flushOnCrash() {
        if (cacheList.isEmpty()) return  // 无缓存日志直接返回
        // Creates the writer when init never ran; if that fails there is nothing to write to, so
        // the cache is kept. initialized is not set here.
        if (logWriter == null) {
            logWriter = runCatching { LogWriterFactory.create("kswitch") }.getOrNull() ?: return
        }
        KLogger.e(
            TAG, "logToObiwanWhenLuanchCrash(),当前缓存的日志："
                    + "进程：${processName}，cacheLogSize=${cacheList.size}"
        )
        flushCache()
    }

    private fun flushCache() {
        // Snapshot and clear under the list's lock, so the writes loop over a copy, not the live list.
        val cachedLogs = synchronized(cacheList) { cacheList.toList().also { cacheList.clear() } }
        cachedLogs.forEach { logToObiwan(it) }
    }
}
