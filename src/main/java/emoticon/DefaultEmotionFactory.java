/*
 * Builds a placeholder emoticon package with type 7 and an empty emotion list, copying the id and
 * the light and dark small image URLs from the shared EmotionHolder config when one is set. As a
 * zero-argument Kotlin function it serves as the initializer for EmotionHolder's lazy holder.
 */
package emoticon;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import emoticonmodel.EmoticonPackage;
import emoticonmodel.EmoticonPackageConfig;

public final class DefaultEmotionFactory extends Lambda<EmoticonPackage> implements Function0<EmoticonPackage> {
  public static final DefaultEmotionFactory INSTANCE = new DefaultEmotionFactory();

  public DefaultEmotionFactory() {
    super(0);
  }

  @Override
  @NotNull
  public final EmoticonPackage invoke() {
    EmoticonPackage emoticonPackage = new EmoticonPackage();
    // Reads the volatile config once into a local so every field comes from the same snapshot;
    // when it is null, the id and both URLs stay null.
    EmoticonPackageConfig config = EmotionHolder.config;
    emoticonPackage
      .setMId(config != null ? config.id : null);
    emoticonPackage
      .setMType(7);
    emoticonPackage
      .setMEmotions(CollectionsKt.emptyList());
    emoticonPackage
      .setMPackageImageSmallUrl(config != null ? config.smallImageUrl : null);
    emoticonPackage.setMPackageImageSmallUrlDarkMode(config != null ? config.smallImageUrlDarkMode : null);
    return emoticonPackage;
  }
}
