/*
 * Declares network configuration values for a type: field naming, timeouts, environment, request
 * template, interceptor classes, retry, thread fitting and base URL. RUNTIME retention keeps it
 * readable by reflection, and only types can carry it.
 */
package app.network;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import app.annotation.ConfigAnnotation;
import app.template.RequestTemplate;
import com.brareto.network.optional.FieldNameGuide;
import okhttp3.Interceptor;

/**
 * 网络库配置注解，用于配置OkHttp的各种设置
 */
@ConfigAnnotation
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface NetworkConfig {

    /**
     * 配置字段名的方式指令
     */
    Class<? extends FieldNameGuide> configFieldNameGuide() default FieldNameGuide.class;

    /**
     * 连接超时时间
     */
    int connectionTimeout() default -1;

    /**
     * 读取超时时间
     */
    int readTimeout() default -1;

    /**
     * 写入超时时间
     */
    int writeTimeout() default -1;

    /**
     * 环境类型
     */
    int environment() default -1;

    /**
     * 模板
     */
    Class<? extends RequestTemplate> template() default RequestTemplate.class;

    /**
     * 网络拦截器列表
     */
    Class<? extends Interceptor>[] networkInterceptors() default {};

    /**
     * 拦截器列表
     */
    Class<? extends Interceptor>[] interceptors() default {};

    /**
     * 自动重试
     */
    int autoRetry() default -1;

    /**
     * 自动适配线程
     */
    int autoFitThread() default -1;

    // The default here is the string "none", unlike the empty baseUrl default in RequestOptions;
    // the integer elements default to -1 and the class elements to the base types themselves.
    String baseUrl() default "none";
}
