package reflect;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/** Reads fields and calls static methods that their classes keep hidden. */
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

    /** Calls the named static method of the named class that takes as many arguments as given. */
    public static Object invokeStatic(String className, String methodName, Object... args) throws ReflectiveOperationException {
        for (Method method : Class.forName(className).getDeclaredMethods()) {
            if (method.getName().equals(methodName) && Modifier.isStatic(method.getModifiers())
                    && method.getParameterTypes().length == args.length) {
                method.setAccessible(true);
                return method.invoke(null, args);
            }
        }
        throw new NoSuchMethodException(className + "." + methodName);
    }
}
