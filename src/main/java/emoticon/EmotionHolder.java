package emoticon;

import kotlin.Lazy;
import kotlin.LazyKt;

import emoticonmodel.EmoticonPackageConfig;

public final class EmotionHolder {
  public static final EmotionHolder INSTANCE = new EmotionHolder();
  /**
   * Read by DefaultEmotionFactory on each build; null is allowed.
   */
  public static volatile EmoticonPackageConfig config;
  // Lazily builds the emoticon package from the current config.
  public static final Lazy lazyHolder = LazyKt.lazy(DefaultEmotionFactory.INSTANCE);

}
