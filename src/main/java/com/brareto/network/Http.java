/*
 * Turns a Retrofit service interface into a working service instance and caches it. The static
 * create and from methods build a ServiceBuilder whose factory lambda routes to getService on the
 * lazily created singleton, so every build call ends in getService. getService builds an OkHttp
 * client and a Retrofit instance from the RequestOptions. When the interface carries
 * EnhancedService, it wraps the result in a ServiceProxyHandler proxy, then stores it in
 * serviceCache keyed by interface class. A given Lifecycle removes that cache entry on ON_DESTROY,
 * and the singleton also holds the one global NetworkExceptionHandler that ResultObserver falls
 * back to.
 */
package com.brareto.network;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.GsonBuilder;
import com.brareto.network.optional.LifecycleCallAdapterFactory;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import httpannotation.EnhancedService;
import app.network.QueryInterceptor;
import app.network.HeaderInterceptor;
import app.network.RequestOptions;
import httphandler.NetworkExceptionHandler;

/**
 * 框架统一入口
 */
public final class Http {
    //单例组成元素
    private static volatile Http sInstance;
    /**
     * Can be set only once through setNetworkExceptionHandler. ResultObserver reads it through
     * getNetworkExceptionHandler when an observer does not consume an exception itself.
     */
    private NetworkExceptionHandler globalHandler;//此处不使用弱引用
    //数据
    private final Map<Class<?>, Object> serviceCache = new ConcurrentHashMap<>();

    /**
     * 单例
     */
    private Http() {
    }

    private static Http getInstance() {
        // Double-checked locking. The unlocked check skips the lock once the instance exists, and
        // the second check inside the lock stops two threads that both saw null from creating two
        // instances; volatile makes the finished instance visible to other threads.
        if (sInstance == null) {
            synchronized (Http.class) {
                if (sInstance == null) {
                    sInstance = new Http();
                }
            }
        }
        return sInstance;
    }

    /**
     * 传入接口，构建请求服务
     *
     * @param serviceClass 服务接口
     * @return 请求服务
     */
    public static <T> T create(Class<T> serviceClass) {
        return create(serviceClass, null);
    }

    /**
     * 传入接口，构建请求服务
     *
     * @param serviceClass 服务接口
     * @param lifecycle    生命周期
     * @return 请求服务
     */
    public static <T> T create(Class<T> serviceClass, Lifecycle lifecycle) {
        // A null lifecycle is stored as is, so the service is cached with no removal observer.
        return Http.from(serviceClass)
                .setLifecycle(lifecycle)
                .build();
    }

    /**
     * 从类获取构建者
     *
     * @param serviceClass 服务接口
     * @param <T>          接口类型
     * @return service
     */
    public static <T> ServiceBuilder<T> from(Class<T> serviceClass) {
        // The lambda defers the singleton lookup until build is called. By then the ServiceBuilder
        // constructor has already applied the interface's NetworkConfig annotation.
        return new ServiceBuilder<>(serviceClass, (c, config) -> Http.getInstance().getService(c, config));
    }

    /**
     * 获取请求服务
     *
     * @param serviceClass 服务接口
     * @param config       配置
     * @param <T>          服务类型
     * @return 服务实例
     */
    private <T> T getService(Class<T> serviceClass, RequestOptions config) {
        // The cache is keyed only by class, so when an entry exists the config passed here is
        // ignored. The options of the build that created the entry stay in force until it is
        // removed.
        Object service = serviceCache.get(serviceClass);
        if (service != null) {
            //noinspection unchecked
            return (T) service;
        } else {
            synchronized (serviceCache) {
                // Read again under the lock because another thread may have stored the service
                // between the first check and acquiring the lock.
                service = serviceCache.get(serviceClass);
                if (service != null) {
                    //noinspection unchecked
                    return (T) service;
                } else {
                    //没有特殊个性化，默认使用缓存池模式
                    //通用参数组装
                    OkHttpClient.Builder builder = new OkHttpClient.Builder()
                            .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                            .readTimeout(config.readTimeout, TimeUnit.SECONDS)
                            .writeTimeout(config.writeTimeout, TimeUnit.SECONDS)
                            .retryOnConnectionFailure(config.retryEnabled);
                    //加入公参
                    builder
                            .addInterceptor(new QueryInterceptor(config.queryParams))
                            .addInterceptor(new HeaderInterceptor(config.headers));
                    //自定义拦截器
                    for (Interceptor interceptor : config.interceptors) {
                        // OkHttp runs application interceptors in the order added. Here that is
                        // the query interceptor, then the header interceptor, then
                        // config.interceptors in list order, which includes any
                        // JsonReplaceInterceptor added by setFieldNameGuide.
                        builder.addInterceptor(interceptor);
                    }
                    for (Interceptor networkInterceptor : config.networkInterceptors) {
                        builder.addNetworkInterceptor(networkInterceptor);
                    }
                    // autoFitThread picks the lifecycle-bound adapter for config.lifecycle;
                    // otherwise the plain RxJava2 adapter is used.
                    Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                            .client(builder.build())
                            .baseUrl(config.baseUrl)
                            .addCallAdapterFactory(config.autoFitThread ? new LifecycleCallAdapterFactory(config.lifecycle) : RxJava2CallAdapterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().disableHtmlEscaping().create()));
                    //是否使用了注解处理器
                    if (serviceClass.getAnnotation(EnhancedService.class) != null) {
                        // For an interface a.b.Api this loads a.b.Api$$Gen. Retrofit implements
                        // that class, and the proxy exposes it under the original interface,
                        // sending every call through ServiceProxyHandler.
                        String genClassName = serviceClass.getName() + "$$Gen";
                        try {
                            Class<?> serviceClz = Class.forName(genClassName);
                            Object defaultService = retrofitBuilder
                                    .build()
                                    .create(serviceClz);
                            service = Proxy.newProxyInstance(serviceClass.getClassLoader(), new Class[]{serviceClass}, new ServiceProxyHandler(defaultService, serviceClz));
                        } catch (ClassNotFoundException e) {
                            // When the generated class is absent, the trace is printed, service
                            // stays null, nothing is cached and the caller receives null.
                            e.printStackTrace();
                        }
                    } else {
                        service = retrofitBuilder
                                .build()
                                .create(serviceClass);
                    }
                    // Only a non-null service is cached, so a failed lookup is attempted again on
                    // the next build.
                    if (service != null) {
                        //与生命周期绑定，销毁时移除缓存的服务
                        if (config.lifecycle != null) {
                            config.lifecycle
                                    .addObserver(new LifecycleEventObserver() {
                                        @Override
                                        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                                            if (event == Lifecycle.Event.ON_DESTROY) {
                                                // After destruction, the next build for this class
                                                // creates a fresh client and service. The observer
                                                // detaches itself so it runs only once.
                                                Http.getInstance().serviceCache.remove(serviceClass);
                                                //noinspection ConstantConditions
                                                source.getLifecycle().removeObserver(this);
                                            }
                                        }
                                    });
                        }
                        serviceCache.put(serviceClass, service);
                    }
                    //noinspection unchecked
                    return (T) service;
                }
            }
        }
    }

    /**
     * 为框架设置全局统一的网络异常处理器
     *
     * @param handler 处理器
     */
    public static void setNetworkExceptionHandler(final NetworkExceptionHandler handler) throws RuntimeException {
        // A second call throws even with the same handler. Passing null the first time leaves the
        // slot open for a later call.
        if (getInstance().globalHandler != null) {
            throw new RuntimeException("全局网络异常处理器不允许设置两次");
        }
        getInstance().globalHandler = handler;
    }

    /**
     * 获取全局网络异常处理器
     *
     * @return handler 处理器
     */
    public static NetworkExceptionHandler getNetworkExceptionHandler() {
        return getInstance().globalHandler;
    }
}
