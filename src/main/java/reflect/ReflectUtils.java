package reflect;

import java.lang.reflect.Field;

/** Reads fields that their classes keep private. */
public final class ReflectUtils {
    private ReflectUtils() {
    }

    /** The value of the named field, declared by the object's class or a superclass; null if there is none. */
    public static Object getFieldValue(Object target, String name) {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }
}
