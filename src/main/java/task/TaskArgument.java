package task;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a bean field; also a key of the IOC plugin table.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface TaskArgument {
}
