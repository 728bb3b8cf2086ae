// Stand-in for the Yoda JS bridge framework's annotation naming the JS function of a bridge method.
package bridgeannotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JsBridgeMethod {
    String value();

    boolean notifySuccess() default false;

    boolean forceMainThread() default false;

    String returnKey() default "";
}
