package emoticon;

import kotlin.jvm.internal.Lambda;

import java.util.Objects;

import kotlin.jvm.functions.Function0;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import emoticonmodel.EmoticonPackage;
import emoticonmodel.EmoticonPackageConfig;

/**
 * Builds a new EmoticonPackage from EmotionHolder.config on each call.
 */
public final class DefaultEmotionFactory extends Lambda<EmoticonPackage> implements Function0<EmoticonPackage> {
  public static final DefaultEmotionFactory INSTANCE = new DefaultEmotionFactory();

  public DefaultEmotionFactory() {
    super(0);
  }

  @Override
  @NotNull
  public final EmoticonPackage invoke() {
    EmoticonPackage iEmoticonPackage = new EmoticonPackage();
    EmoticonPackageConfig config = EmotionHolder.config;
    // When config is null, the id and both image URLs are set to null.
    iEmoticonPackage
      .setMId(config != null ? config.id : null);
    iEmoticonPackage
      .setMType(7);
    iEmoticonPackage
      .setMEmotions(CollectionsKt.emptyList());
    EmotionHolder emoticonHelper = EmotionHolder.INSTANCE;
    Objects.requireNonNull(emoticonHelper);
    EmoticonPackageConfig config2 = EmotionHolder.config;
    iEmoticonPackage
      .setMPackageImageSmallUrl(config2 != null ? config2.smallImageUrl : null);
    Objects.requireNonNull(emoticonHelper);
    EmoticonPackageConfig config3 = EmotionHolder.config;
    iEmoticonPackage.setMPackageImageSmallUrlDarkMode(config3 != null ? config3.smallImageUrlDarkMode : null);
    return iEmoticonPackage;
  }
}
