/*
 * A result code paired with a message; StatusCodeException holds one and takes its message from
 * it.
 */
package com.brareto.network;

/**
 * 业务层结果状态，code为"OK"时表示业务成功
 */
public interface BusinessStatus {
    String getCode();

    String getMessage();
}
