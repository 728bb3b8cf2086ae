package thermal;

import android.os.Build;

import task.TaskArgument;

import java.util.LinkedHashMap;
import java.util.Map;

import ik.c_2;

import org.jetbrains.annotations.NotNull;

public final class ThermalSnapshot {
  @c_2("thermalTime")
  @TaskArgument
  public long   thermalTime = 0;

  @c_2("lastThermalTime")
  @TaskArgument
  public long   lastThermalTime = 0;

  @c_2("lastThermalStatus")
  @TaskArgument
  public int    lastThermalStatus = 0;

  @c_2("currentThermalStatus")
  @TaskArgument
  public int    currentThermalStatus = 0;

  @c_2("model")
  @TaskArgument
  public String model = Build.MODEL;

  @c_2("batteryTemperature")
  @TaskArgument
  public int    batteryTemperature = 0;

  @c_2("isCharging")
  @TaskArgument
  @NotNull
  public String isCharging = "Unknown";

  @c_2("batteryLevel")
  @TaskArgument
  public int    batteryLevel = 0;

  @c_2("currentActivity")
  @TaskArgument
  @NotNull
  public String currentActivity = "";

  @c_2("extraMap")
  @TaskArgument
  @NotNull
  public Map<String, Object> extraMap = new LinkedHashMap<>();
}
