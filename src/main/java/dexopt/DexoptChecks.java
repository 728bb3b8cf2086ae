/*
 * Static threshold checks that take every limit from the given DexoptPolicy, so the policy's
 * getters fully decide each result.
 */
package dexopt;

import android.os.Environment;

import java.io.File;
import java.util.concurrent.TimeUnit;

public final class DexoptChecks {
  public static boolean checkInterval(DexoptPolicy policy, long lastDeOptimTime) {
    // Expired once now reaches the last time plus the interval. At 12 hours that is 43,200,000 ms
    // later.
    return System.currentTimeMillis()
            >= lastDeOptimTime + TimeUnit.HOURS.toMillis(policy.getIntervalHours());
  }

  public static boolean checkCount(DexoptPolicy policy, int count) {
    return count >= policy.getMinCount();
  }

  public static boolean checkFreeSpace(DexoptPolicy policy) {
    File dataDir = Environment.getDataDirectory();
    // A null data directory counts as having no free space.
    return dataDir != null && dataDir.getFreeSpace() >= policy.getMinFreeSpace();
  }
}
