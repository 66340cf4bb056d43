/*
 * Property delegate behind kvBoolean and kvLong: reads call decode with the provider, property
 * name, default and groupName, and writes call encode.
 */
package com.brareto.provider.center.kv

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * 基本类型透传委托
 */
class KVTransformDelegate<V>(private val decode: (KVProvider, String, V, String) -> V,
                             private val encode: (KVProvider, String, V, String) -> Boolean,
                             private val defaultValue: V) : ReadWriteProperty<KVOwner, V> {
    override fun getValue(thisRef: KVOwner, property: KProperty<*>): V {
        // Each access looks up kvProvider again, which throws NullPointerException when no
        // implementation can be created.
        return decode(thisRef.kvProvider, property.name, defaultValue, thisRef.groupName)
    }

    override fun setValue(thisRef: KVOwner, property: KProperty<*>, value: V) {
        encode(thisRef.kvProvider, property.name, value, thisRef.groupName)
    }
}
