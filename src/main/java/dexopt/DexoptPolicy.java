package dexopt;

public interface DexoptPolicy {

  boolean runDexopt();

  /**
   * 指定 package 是否存在 profile.
   *
   * @return true 当且仅当 profile 存在并满足需求.
   */
  boolean hasProfile();

  long getProfileSize();

  // DexOPT检测间隔（小时）
  long getIntervalHours();

  // 最小次数
  int getMinCount();

  // 最小剩余空间（字节）
  long getMinFreeSpace();

  String getTimeKey();

  String getCountKey();

  String getStateKey();

  boolean isTimeExpired(long lastTime);

  boolean isCountReached(int count);

  boolean hasFreeSpace();

}
