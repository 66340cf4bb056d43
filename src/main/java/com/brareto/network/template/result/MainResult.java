/*
 * Main response whose payload of type D sits under the field data.
 */
package com.brareto.network.template.result;

public class MainResult<D> extends MainBaseResult {
    public D data;
}
