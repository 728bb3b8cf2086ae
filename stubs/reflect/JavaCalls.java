// Stand-in for the React Native container's (KRN) reflection helper: builds a class or calls a static method by
// name; failures come back as null or an exception.
package reflect;

public final class JavaCalls {
    private JavaCalls() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T newInstance(String className) {
        try {
            return (T) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public static Object callStaticMethod(String className, String methodName, Object... args) throws Exception {
        return ReflectUtils.invokeStatic(className, methodName, args);
    }
}
