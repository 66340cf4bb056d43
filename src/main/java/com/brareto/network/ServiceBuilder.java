/*
 * Collects per-interface request options into a RequestOptions and hands them to a ServiceFactory
 * on build. The constructor reads the interface's NetworkConfig annotation first. Annotation
 * values therefore overwrite the RequestOptions defaults, and any fluent setter called afterwards
 * overwrites the annotation. Each setter writes one config field and returns this for chaining,
 * while addInterceptor, addNetworkInterceptor and setFieldNameGuide append to lists. In Http the
 * factory is getService, which caches the built service per interface class.
 */
package com.brareto.network;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.brareto.network.optional.FieldNameGuide;
import com.brareto.network.optional.JsonReplaceInterceptor;

import okhttp3.Interceptor;

import app.network.NetworkConfig;
import app.network.RequestOptions;
import app.template.RequestTemplate;

/**
 * 请求服务构建者
 *
 * @param <T> serviceClass
 */
public class ServiceBuilder<T> {
    private final Class<T> serviceClass;
    /**
     * Created in the constructor and passed as is to the factory in build.
     */
    private final RequestOptions config;//参数
    private final ServiceFactory<T> factory;

    /**
     * 构造方法
     *
     * @param serviceClass serviceClass
     * @param factory      生产工厂
     */
    public ServiceBuilder(Class<T> serviceClass, ServiceFactory<T> factory) {
        this.serviceClass = serviceClass;
        this.factory = factory;
        //添加通用配置
        this.config = new RequestOptions();
        // Runs after config is assigned because it calls the setters, which write into config.
        applyAnnotations(serviceClass);
    }

    /**
     * 通过注解解析相关配置
     *
     * @param service service
     */
    private void applyAnnotations(Class<T> service) {
        NetworkConfig annotationInfo = service.getAnnotation(NetworkConfig.class);
        if (annotationInfo != null) {
            // The code treats -1 as not set and keeps the current value; the timeouts below use
            // the same rule.
            if (annotationInfo.environment() != -1) {
                setEnvironment(annotationInfo.environment());
            }
            Class<? extends RequestTemplate> t = annotationInfo.template();
            try {
                // The template is applied before the remaining annotation values. For example, a
                // template read timeout of 30 is overwritten when the annotation's readTimeout is
                // 10, but kept when it is -1. A template class that cannot be instantiated is
                // skipped without notice.
                setTemplate(t.newInstance());
            } catch (IllegalAccessException | InstantiationException ignored) {
                //ignored
            }
            Class<? extends FieldNameGuide> guide = annotationInfo.configFieldNameGuide();
            FieldNameGuide nameGuide = null;
            try {
                // A failed instantiation leaves nameGuide null, which setFieldNameGuide ignores.
                nameGuide = guide.newInstance();
            } catch (IllegalAccessException | InstantiationException ignored) {
                //ignored
            }
            int fit = annotationInfo.autoFitThread();
            // Only 0 and 1 are applied, mapping to false and true. Any other value keeps what the
            // template or the defaults set; autoRetry below follows the same rule.
            if (fit == 1 || fit == 0) {
                setAutoFitThread(fit == 1);
            }
            int retry = annotationInfo.autoRetry();
            if (retry == 1 || retry == 0) {
                setAutoRetry(retry == 1);
            }
            if (annotationInfo.connectionTimeout() != -1) {
                setConnectionTimeout(annotationInfo.connectionTimeout());
            }
            if (annotationInfo.readTimeout() != -1) {
                setReadTimeout(annotationInfo.readTimeout());
            }
            if (annotationInfo.writeTimeout() != -1) {
                setWriteTimeout(annotationInfo.writeTimeout());
            }
            // "none" is the value the code reads as no base URL given.
            if (!TextUtils.equals(annotationInfo.baseUrl(), "none")) {
                setBaseUrl(annotationInfo.baseUrl());
            }
            // Called before the annotation interceptors are added, so the JSON replace interceptor
            // comes ahead of them in config.interceptors.
            setFieldNameGuide(nameGuide);
            try {
                // One try covers both loops, so a single interceptor class that fails to
                // instantiate skips the rest of the interceptors and all network interceptors. A
                // class that is not an Interceptor throws ClassCastException, which is not caught
                // here.
                Class<?>[] interceptors = annotationInfo.interceptors();
                for (Class<?> interceptor : interceptors) {
                    addInterceptor((Interceptor) interceptor.newInstance());
                }
                Class<?>[] networkInterceptors = annotationInfo.networkInterceptors();
                for (Class<?> networkInterceptor : networkInterceptors) {
                    addNetworkInterceptor((Interceptor) networkInterceptor.newInstance());
                }
            } catch (IllegalAccessException | InstantiationException ignored) {
                //ignored
            }
        }
    }

    /**
     * 增加拦截器，在请求到响应的两端分别都会被调用
     *
     * @return this
     */
    public ServiceBuilder<T> addInterceptor(Interceptor interceptor) {
        config.interceptors.add(interceptor);
        return this;
    }

    /**
     * 增加网络层拦截器，在请求到响应的两端分别都会被调用
     *
     * @return this
     */
    public ServiceBuilder<T> addNetworkInterceptor(Interceptor interceptor) {
        config.networkInterceptors.add(interceptor);
        return this;
    }

    /**
     * 构建
     *
     * @return 请求服务
     */
    public T build() {
        // Later changes to this builder do not affect the returned service. Because Http caches by
        // class, a second build of the same interface returns the first instance whatever this
        // builder holds.
        return factory.createService(serviceClass, config);
    }

    /**
     * 是否根据生命周期自动切换线程
     *
     * @param fit 是否
     * @return this
     */
    public ServiceBuilder<T> setAutoFitThread(boolean fit) {
        // Http reads autoFitThread to choose the lifecycle call adapter.
        config.autoFitThread = fit;
        return this;
    }

    /**
     * 设置url
     *
     * @param baseUrl 基础链接
     * @return this
     */
    public ServiceBuilder<T> setBaseUrl(String baseUrl) {
        config.baseUrl = baseUrl;
        return this;
    }

    /**
     * 设置链接超时
     *
     * @param connectionTimeout 超时时间 秒
     * @return this
     */
    public ServiceBuilder<T> setConnectionTimeout(int connectionTimeout) {
        config.connectTimeout = connectionTimeout;
        return this;
    }

    /**
     * 设置请求环境
     *
     * @param environment 环境类型
     * @return this
     */
    public ServiceBuilder<T> setEnvironment(int environment) {
        config.environment = environment;
        return this;
    }

    /**
     * 设置生命周期感知器
     *
     * @param lifecycle 生命周期感知器
     * @return this
     */
    public ServiceBuilder<T> setLifecycle(Lifecycle lifecycle) {
        config.lifecycle = lifecycle;
        return this;
    }

    /**
     * 设置字段混淆命名策略<br/>
     * 内部实际上实现来一个ReplaceInterceptor来解析此类内容
     *
     * @param fieldNameGuide 字段命名规范
     * @return this
     */
    public ServiceBuilder<T> setFieldNameGuide(FieldNameGuide fieldNameGuide) {
        if (fieldNameGuide != null) {
            // Each non-null call appends another interceptor, so calling it after the annotation
            // already supplied a guide adds a second one.
            config.interceptors.add(new JsonReplaceInterceptor(fieldNameGuide.getNameMapping()));
        }
        return this;
    }

    /**
     * 设置读取超时
     *
     * @param readTimeout 超时时间 秒
     * @return this
     */
    public ServiceBuilder<T> setReadTimeout(int readTimeout) {
        config.readTimeout = readTimeout;
        return this;
    }

    /**
     * 失败后自动重试
     *
     * @param retry 是否
     * @return this
     */
    public ServiceBuilder<T> setAutoRetry(boolean retry) {
        config.retryEnabled = retry;
        return this;
    }

    /**
     * 设置模板
     *
     * @param template 模板
     * @return this
     */
    public ServiceBuilder<T> setTemplate(RequestTemplate template) {
        if (template != null) {
            // The template receives this builder and may call any of its setters, with the same
            // effect as calling them directly.
            template.apply(this);
        }
        return this;
    }

    /**
     * 设置写出超时
     *
     * @param writeTimeout 超时时间 秒
     * @return this
     */
    public ServiceBuilder<T> setWriteTimeout(int writeTimeout) {
        config.writeTimeout = writeTimeout;
        return this;
    }
}
