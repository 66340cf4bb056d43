/*
 * Wraps a parse failure, reusing the cause's message, which may be null.
 */
package com.brareto.network.exception;

/**
 * 数据解析异常
 */
public class DataParseException extends NetworkException {
    public DataParseException(Exception cause) {
        super(cause.getMessage(), cause);
    }
}
