// Stand-in for the Yoda JS bridge framework's annotation naming the JS parameter of a bridge method argument.
package bridgeannotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface JsParam {
    String value() default "";
}
