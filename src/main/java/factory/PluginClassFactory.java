package factory;

/**
 * Builds the plugin's registered class itself.
 */
public class PluginClassFactory<T> extends ClassFactory<T> {
    public PluginClassFactory(Class<T> clazz) {
        super(clazz);
    }
}
