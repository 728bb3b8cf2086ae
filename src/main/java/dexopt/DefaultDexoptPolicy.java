/*
 * Decides on and runs ahead-of-time compilation for one package. runDexopt shells out a
 * speed-profile compile, and hasProfile checks that a large enough primary profile exists. The
 * remaining getters return fixed thresholds and key names, and the three is/has checks hand this
 * policy to DexoptChecks, which reads those thresholds back. No field changes after construction,
 * so the methods can be called in any order.
 */
package dexopt;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.util.List;

import boost.BoostConfig;
import boost.BoostLogger;
import reflect.ReflectUtils;
import util.ShellUtils;
import textutil.StringUtils;

public class DefaultDexoptPolicy implements DexoptPolicy {
  /**
   * Target package. An empty value makes both runDexopt and hasProfile return false without
   * running anything.
   */
  public final String packageName;

  public DefaultDexoptPolicy(@NonNull String packageName) {
    this.packageName = packageName;
  }

  @Override
  public boolean runDexopt() {
    boolean deOptSuccess = false;
    if (StringUtils.isEmpty(packageName)) {
      return false;
    }
    long timeStamp = System.currentTimeMillis();
    try {
      BoostLogger.log("BoostEngine", "" + packageName);
      String extra = "";
      // Argument order is command, "package", "compile", extra, "speed-profile", extra,
      // packageName. Since extra is empty, the two extra slots carry empty strings.
      List<String> result = ShellUtils.execCommand(new String[]{
              BoostConfig.getCommand(""), "package",
              "compile", extra, "speed-profile", extra,
              packageName}, 1);
      if (!result.isEmpty()) {
        BoostLogger.log("BoostEngine", "result:" + result.get(0));
        String status = result.get(0);
        // Only a first output line exactly equal to "Success" counts as success. Any other text is
        // reported with its status and gives false, while empty output gives false with no result
        // report.
        deOptSuccess = "Success".equals(status);
        if (!deOptSuccess) {
          BoostLogger.report("dex2oat_result_fail", status);
        } else {
          // Returning here still runs the finally block, so the elapsed seconds are reported on
          // success too, e.g. 2,500 ms reports 2 after integer division.
          return true;
        }
      }
    } catch (IOException e) {
      e.printStackTrace();
      BoostLogger.report("", "Fail execOptCommand " + e.getMessage());
    } catch (RuntimeException e) {
      e.printStackTrace();
      BoostLogger.report("dex2oat_exec_fail Runtime", "Fail execOptCommand " + e.getMessage());
    } finally {
      // elapsed time in seconds
      BoostLogger.report("", "" + (System.currentTimeMillis() - timeStamp) / 1000);
    }
    // Reached only on failure paths, where deOptSuccess is still false because the success case
    // returned early.
    return deOptSuccess;
  }

  @Override
  public boolean hasProfile() {
    if (TextUtils.isEmpty(packageName)) {
      return false;
    }

    try {
      // Resolves the per-user profile directory by reflection, passing the int from a UserHandle
      // static call together with the package name. Any reflection failure lands in the catch
      // below and yields false.
      File profileDir = (File) ReflectUtils.invokeStatic(
              "android.os.Environment", "getDataProfilesDePackageDirectory",
              ((Integer) ReflectUtils.invokeStatic(
                      "android.os.UserHandle", "")).intValue(),
              packageName);

      File primaryFile = new File(profileDir, "primary.prof");
      // All three conditions must hold. With getProfileSize at 60 * 1024, a 61,439-byte profile is
      // rejected and a 61,440-byte one is accepted.
      if (primaryFile.exists()
              && primaryFile.canRead()
              && primaryFile.length() >= getProfileSize()) {
        return true;
      }
    } catch (Throwable ignored) {
    }
    return false;
  }

  @Override
  public long getIntervalHours() {
    return 12;
  }

  @Override
  public int getMinCount() {
    return 10;
  }

  @Override
  public long getMinFreeSpace() {
    // 80 MiB, i.e. 83,886,080 bytes. The product fits in an int before it widens to long.
    return 80 * 1024 * 1024;
  }

  @Override
  public long getProfileSize() {
    return 60 * 1024;
  }

  @Override
  public String getTimeKey() {
    return "lastDexoptTime";
  }

  @Override
  public String getCountKey() {
    return "dexoptCount";
  }

  @Override
  public String getStateKey() {
    return "dexoptState";
  }

  @Override
  public boolean isTimeExpired(long lastTime) {
    // With the 12-hour interval, a lastTime of 0 is always expired.
    return DexoptChecks.checkInterval(this, lastTime);
  }

  @Override
  public boolean isCountReached(int count) {
    return DexoptChecks.checkCount(this, count);
  }

  @Override
  public boolean hasFreeSpace() {
    return DexoptChecks.checkFreeSpace(this);
  }

}
