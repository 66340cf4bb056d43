/*
 * Checked base of the network errors, so callers must catch or declare it.
 */
package com.brareto.network.exception;

/**
 * 网络异常基类
 */
public class NetworkException extends Exception {
    public NetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
