/*
 * Property delegate that turns each read and write of a KVOwner property into a call to the given
 * decode or encode function. The property name is the key and the owner's groupName the group.
 */
package com.brareto.provider.center.kv

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * 自定义读取/存储委托
 * @param decode 读取数据的方法
 * @param encode 写入数据的方法
 * @param defaultValue 默认值
 */
class KVCodecDelegate<V>(private val decode: (KVProvider, String, V, String) -> V,
                         private val encode: (KVProvider, String, V, String) -> Boolean,
                         private val defaultValue: V) : ReadWriteProperty<KVOwner, V> {

    override fun getValue(thisRef: KVOwner, property: KProperty<*>): V {
        return decode(thisRef.kvProvider, property.name, defaultValue, thisRef.groupName)
    }

    override fun setValue(thisRef: KVOwner, property: KProperty<*>, value: V) {
        // The Boolean returned by encode is dropped.
        encode(thisRef.kvProvider, property.name, value, thisRef.groupName)
    }
}
