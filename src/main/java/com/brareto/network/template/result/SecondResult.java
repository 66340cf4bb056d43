/*
 * Response shape outside MainBaseResult, with its message in msg and its payload in data.
 */
package com.brareto.network.template.result;

/**
 * 第二类接口响应：code为"200"时成功
 */
public class SecondResult<D> {
    public String code;
    public String msg;
    public D data;
}
