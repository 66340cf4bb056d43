package httpannotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 合并进请求体的参数
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface BodyField {
    /**
     * 字段名；为空时把参数（HashMap或对象的public字段）整体合并
     */
    String value() default "";
}
