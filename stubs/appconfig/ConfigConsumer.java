// Stand-in for the vendor startup-config framework's consumer: handed the part of the startup config of its type.
package appconfig;

import java.lang.reflect.Type;

public abstract class ConfigConsumer {
    public ConfigConsumer(Type type) {
    }

    public abstract void consume(Object config);
}
