/*
 * Main response whose payload of type D sits under the field info.
 */
package com.brareto.network.template.result;

public class ResultInfo<D> extends MainBaseResult {
    public D info;
}
