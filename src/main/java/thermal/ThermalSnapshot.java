/*
 * Plain data record for one thermal reading plus device context. Each field carries a Gson
 * @SerializedName equal to its own name and is marked @TaskArgument. The initial values remain
 * until a caller fills the fields in.
 */
package thermal;

import android.os.Build;

import task.TaskArgument;

import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public final class ThermalSnapshot {
  @SerializedName("thermalTime")
  @TaskArgument
  public long   thermalTime = 0;

  @SerializedName("lastThermalTime")
  @TaskArgument
  public long   lastThermalTime = 0;

  @SerializedName("lastThermalStatus")
  @TaskArgument
  public int    lastThermalStatus = 0;

  @SerializedName("currentThermalStatus")
  @TaskArgument
  public int    currentThermalStatus = 0;

  /**
   * Read from Build.MODEL when the object is constructed, not when it is serialized.
   */
  @SerializedName("model")
  @TaskArgument
  public String model = Build.MODEL;

  @SerializedName("batteryTemperature")
  @TaskArgument
  public int    batteryTemperature = 0;

  /**
   * Free text rather than a boolean, defaulting to "Unknown" in this casing.
   */
  @SerializedName("isCharging")
  @TaskArgument
  @NotNull
  public String isCharging = "Unknown";

  @SerializedName("batteryLevel")
  @TaskArgument
  public int    batteryLevel = 0;

  @SerializedName("currentActivity")
  @TaskArgument
  @NotNull
  public String currentActivity = "";

  /**
   * LinkedHashMap keeps insertion order, so serialized output lists extras in the order they were
   * added.
   */
  @SerializedName("extraMap")
  @TaskArgument
  @NotNull
  public Map<String, Object> extraMap = new LinkedHashMap<>();
}
