// Stand-in for the Volcengine TOS object storage SDK, written from the app's callers (not the real SDK).
package com.volcengine.tos;

public class TosException extends RuntimeException {
    private final int statusCode;

    public TosException(String message, int statusCode, Throwable cause) {
        super(message, cause);
        this.statusCode = statusCode;
    }

    /** The HTTP status of the answer, or -1 when none arrived. */
    public int getStatusCode() {
        return statusCode;
    }
}
