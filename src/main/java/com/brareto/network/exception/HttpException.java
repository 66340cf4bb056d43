/*
 * Wraps a transport failure and copies the cause's message.
 */
package com.brareto.network.exception;

/**
 * 请求失败（网络中断、HTTP错误等）
 */
public class HttpException extends NetworkException {
    public HttpException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
