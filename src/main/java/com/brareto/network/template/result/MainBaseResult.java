/*
 * Shared public fields of the main responses; subclasses add the payload under data, info or list.
 */
package com.brareto.network.template.result;

/**
 * 主接口响应基类：status为业务状态（"OK"为成功），message为提示信息，code为业务码
 */
public class MainBaseResult {
    public String status;
    public String message;
    public String code;
}
