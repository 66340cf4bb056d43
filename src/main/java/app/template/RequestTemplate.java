/*
 * Single-method hook that receives a ServiceBuilder of any result type to configure.
 */
package app.template;

import com.brareto.network.ServiceBuilder;

/**
 * 请求模板：在注解配置之前对构建者进行统一配置
 */
public interface RequestTemplate {
    void apply(ServiceBuilder<?> builder);
}
