/*
 * Describes one transition between two thermal readings as paired pre/cur fields for temperature,
 * thermal state, charging state, timestamp and page. It also holds the earlier state's duration
 * and a change label. Numbers left unset stay at -1 and strings at "UNKNOWN", so those values mark
 * fields never filled.
 */
package thermal;

import task.TaskArgument;

import org.jetbrains.annotations.NotNull;

import com.google.gson.annotations.SerializedName;

public final class ThermalStateChange {
  /**
   * Integer temperatures. curDeviceTemperature below is the only float reading.
   */
  @SerializedName("preTemperature")
  @TaskArgument
  public int preTemperature = -1;

  @SerializedName("curTemperature")
  @TaskArgument
  public int curTemperature = -1;

  /**
   * "UNKNOWN" here is upper case, unlike the "Unknown" default in ThermalSnapshot, so code that
   * compares across both must not assume a single spelling.
   */
  @SerializedName("preThermalState")
  @TaskArgument
  @NotNull
  public String preThermalState = "UNKNOWN";

  @SerializedName("curThermalState")
  @TaskArgument
  @NotNull
  public String curThermalState = "UNKNOWN";

  @SerializedName("preIsCharging")
  @TaskArgument
  @NotNull
  public String preIsCharging = "UNKNOWN";

  @SerializedName("curIsCharging")
  @TaskArgument
  @NotNull
  public String curIsCharging = "UNKNOWN";

  @SerializedName("thermalChangeState")
  @TaskArgument
  @NotNull
  public String thermalChangeState = "UNKNOWN";

  @SerializedName("preThermalStateTimestamp")
  @TaskArgument
  public long preThermalStateTimestamp = -1L;

  @SerializedName("curThermalStateTimestamp")
  @TaskArgument
  public long curThermalStateTimestamp = -1L;

  @SerializedName("preThermalStateDuration")
  @TaskArgument
  public long preThermalStateDuration = -1L;

  @SerializedName("curDeviceTemperature")
  @TaskArgument
  public float curDeviceTemperature = -1.0F;

  @SerializedName("prePage")
  @TaskArgument
  @NotNull
  public String prePage = "UNKNOWN";

  @SerializedName("curPage")
  @TaskArgument
  @NotNull
  public String curPage = "UNKNOWN";

  @TaskArgument
  @NotNull
  public String flag = "false";
}
