/*
 * BusinessStatus for main responses: the status string becomes getCode, and the response code is
 * kept apart in resultCode.
 */
package com.brareto.network.template.result;

import com.brareto.network.SimpleStatus;

/**
 * 主接口业务状态：status作为业务结果，code为附带的业务码
 */
public class MainStatus extends SimpleStatus {
    public final String resultCode;

    public MainStatus(String status, String message, String code) {
        super(status, message);
        this.resultCode = code;
    }
}
