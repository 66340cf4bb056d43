/*
 * Retrofit call adapter factory that asks the RxJava2 factory for an adapter and wraps each
 * non-null one in FitThreadCallAdapter, along with the lifecycle given at construction.
 */
package com.brareto.network.optional;

import androidx.lifecycle.Lifecycle;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * RxJava2适配器外包一层FitThreadCallAdapter：io线程请求，主线程回调，随lifecycle销毁取消
 */
public class LifecycleCallAdapterFactory extends CallAdapter.Factory {
    private final RxJava2CallAdapterFactory delegate = RxJava2CallAdapterFactory.create();
    private final Lifecycle lifecycle;

    public LifecycleCallAdapterFactory(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        //noinspection unchecked
        CallAdapter<Object, Object> adapter = (CallAdapter<Object, Object>) delegate.get(returnType, annotations, retrofit);
        // Returning null when RxJava2 cannot handle the return type lets Retrofit try the next
        // registered factory.
        return adapter == null ? null : new FitThreadCallAdapter<>(adapter, lifecycle);
    }
}
