package factory;

import com.smile.gifshow.annotation.plugin.Factory;

/**
 * Builds a new instance of the class through its no-argument constructor.
 */
public class ClassFactory<T> extends Factory {
    private final Class<T> clazz;

    public ClassFactory(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public Object newInstance() {
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + clazz.getName(), e);
        }
    }
}
