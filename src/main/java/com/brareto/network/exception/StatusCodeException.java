/*
 * Carries the failing BusinessStatus. The exception message is the status message, which may be
 * null, and getStatus returns the status so its code can be read.
 */
package com.brareto.network.exception;

import com.brareto.network.BusinessStatus;

/**
 * 业务状态码异常，消息为业务返回的错误信息
 */
public class StatusCodeException extends NetworkException {
    private final BusinessStatus status;

    public StatusCodeException(BusinessStatus status) {
        super(status.getMessage(), null);
        this.status = status;
    }

    public BusinessStatus getStatus() {
        return status;
    }
}
