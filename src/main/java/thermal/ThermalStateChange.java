package thermal;

import task.TaskArgument;

import org.jetbrains.annotations.NotNull;

import ik.c_2;

public final class ThermalStateChange {
  @c_2("preTemperature")
  @TaskArgument
  public int preTemperature = -1;

  @c_2("curTemperature")
  @TaskArgument
  public int curTemperature = -1;

  @c_2("preThermalState")
  @TaskArgument
  @NotNull
  public String preThermalState = "UNKNOWN";

  @c_2("curThermalState")
  @TaskArgument
  @NotNull
  public String curThermalState = "UNKNOWN";

  @c_2("preIsCharging")
  @TaskArgument
  @NotNull
  public String preIsCharging = "UNKNOWN";

  @c_2("curIsCharging")
  @TaskArgument
  @NotNull
  public String curIsCharging = "UNKNOWN";

  @c_2("thermalChangeState")
  @TaskArgument
  @NotNull
  public String thermalChangeState = "UNKNOWN";

  @c_2("preThermalStateTimestamp")
  @TaskArgument
  public long preThermalStateTimestamp = -1L;

  @c_2("curThermalStateTimestamp")
  @TaskArgument
  public long curThermalStateTimestamp = -1L;

  @c_2("preThermalStateDuration")
  @TaskArgument
  public long preThermalStateDuration = -1L;

  @c_2("curDeviceTemperature")
  @TaskArgument
  public float curDeviceTemperature = -1.0F;

  @c_2("prePage")
  @TaskArgument
  @NotNull
  public String prePage = "UNKNOWN";

  @c_2("curPage")
  @TaskArgument
  @NotNull
  public String curPage = "UNKNOWN";

  @TaskArgument
  @NotNull
  public String flag = "false";
}
