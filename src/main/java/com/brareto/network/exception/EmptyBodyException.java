/*
 * Signals a successful call without data, with a fixed message and no cause.
 */
package com.brareto.network.exception;

/**
 * 业务成功但数据为空
 */
public class EmptyBodyException extends NetworkException {
    public EmptyBodyException() {
        super("empty body", null);
    }
}
