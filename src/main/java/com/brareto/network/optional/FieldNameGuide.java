/*
 * Single getter for the rename table; each key is a full dotted path, not a bare field name.
 */
package com.brareto.network.optional;

import java.util.Map;

/**
 * 字段命名规范：key为响应json中以'.'分隔的字段路径，value为替换后的字段名
 */
public interface FieldNameGuide {
    Map<String, String> getNameMapping();
}
