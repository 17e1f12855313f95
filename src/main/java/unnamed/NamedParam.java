package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Represents a named method parameter.
 */
@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface NamedParam {
    /**
     * Parameter name
     */
    String value();

    /**
     * Instructs the library that a parameter value is properly encoded.
     *
     * @return Encoded flag. Defaults to false.
     */
    boolean encoded() default false;
}
