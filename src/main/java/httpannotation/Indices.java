/*
 * Marks a method with one fixed resource-index parameter, given as a name and its value.
 */
package httpannotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 固定的资源索引参数名与值，追加在增强方法参数末尾
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Indices {
    String name();

    String value();
}
