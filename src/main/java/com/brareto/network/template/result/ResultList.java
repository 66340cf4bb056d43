/*
 * Main response whose payload of type D sits under the field list; D need not be a collection.
 */
package com.brareto.network.template.result;

public class ResultList<D> extends MainBaseResult {
    public D list;
}
