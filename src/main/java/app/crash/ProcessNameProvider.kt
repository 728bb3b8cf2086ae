/*
 * Labels the current process: "main" for the main process, else the suffix after "<packageName>:",
 * or "unknow" if the name is missing or has another form.
 */
package app.crash

import appenv.AppContextHolder
import com.velbeno.utility.SystemUtil

/**
 * 进程名
 */
object ProcessNameProvider : () -> String {
    override fun invoke(): String {
        val context = AppContextHolder.getAppContext()
        // 主进程为main，其余进程取包名后的后缀，无法识别时为unknow
        return if (SystemUtil.isMainProcess(context)) {
            "main"
        } else {
            val fullName = SystemUtil.getProcessName(context)
            if (fullName.isNullOrEmpty() || !fullName.startsWith(context.packageName + ":")) {
                "unknow"
            } else {
                // Skips the package name and the colon, so "pkg:push" gives "push".
                fullName.substring(context.packageName.length + 1)
            }
        }
    }
}
