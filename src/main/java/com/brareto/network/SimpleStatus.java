/*
 * Immutable BusinessStatus holding the code and message given at construction.
 */
package com.brareto.network;

/**
 * 简单业务状态，无参构造为默认的成功状态
 */
public class SimpleStatus implements BusinessStatus {
    private final String code;
    private final String message;

    public SimpleStatus() {
        // Defaults to code OK with a null message, so getMessage can return null.
        this("OK", null);
    }

    public SimpleStatus(String code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
