package emoticon;

import jv1.v_2;
import jv1.x_2;

import emoticonmodel.EmoticonPackageConfig;

public final class EmotionHolder {
  public static final EmotionHolder INSTANCE = new EmotionHolder();
  /**
   * Read by DefaultEmotionFactory on each build; null is allowed.
   */
  public static volatile EmoticonPackageConfig config;
  // Lazily builds the emoticon package from the current config.
  public static final v_2 lazyHolder = x_2.c(DefaultEmotionFactory.INSTANCE);

}
