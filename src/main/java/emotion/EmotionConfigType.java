/*
 * Exposes EmotionConfig as a reflection Type for parsers that take one.
 */
package emotion;

import java.lang.reflect.Type;

public final class EmotionConfigType {
    public static final Type TYPE = EmotionConfig.class;
}
