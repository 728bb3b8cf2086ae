/*
 * Answers questions about the running process and installed packages from a Context; isMainProcess
 * builds on getProcessName.
 */
package com.velbeno.utility;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

/** Facts about the running process and the installed apps. */
public final class SystemUtil {
    private SystemUtil() {
    }

    /** The name of this process (the package name for the main process), or null if unknown. */
    public static String getProcessName(Context context) {
        // From API 28 the name is read directly; older versions scan the running app processes for
        // this pid.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        // Reached when the manager or its process list is missing, or no entry has this pid.
        return null;
    }

    public static boolean isMainProcess(Context context) {
        // A null name compares unequal, so an unknown process counts as not the main one.
        return context.getPackageName().equals(getProcessName(context));
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
