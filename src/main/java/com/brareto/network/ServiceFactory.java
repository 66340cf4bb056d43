package com.brareto.network;

import app.network.RequestOptions;

/**
 * 服务创建定义
 *
 * @param <T> serviceClass
 */
public interface ServiceFactory<T> {
    /**
     * 创建指定类型的服务
     *
     * @param serviceClass class
     * @param config       retrofit构建
     * @return 服务
     */
    T createService(Class<T> serviceClass, RequestOptions config);
}
