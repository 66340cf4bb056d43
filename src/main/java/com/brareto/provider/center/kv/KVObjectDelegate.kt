/*
 * Property delegate for stored objects: reads call getObjectValue with the class and an optional
 * default, and writes call setObjectValue.
 */
package com.brareto.provider.center.kv

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * run with object
 * @param clazz ValueClass
 * @param defaultValue DefaultValue
 */
class KVObjectDelegate<V : Any>(private val clazz: Class<V>, private val defaultValue: V? = null) : ReadWriteProperty<KVOwner, V?> {

    override fun getValue(thisRef: KVOwner, property: KProperty<*>): V? {
        return thisRef.kvProvider.getObjectValue(property.name, clazz, defaultValue, thisRef.groupName)
    }

    override fun setValue(thisRef: KVOwner, property: KProperty<*>, value: V?) {
        // A null value is passed to the provider unchanged.
        thisRef.kvProvider.setObjectValue(property.name, value, thisRef.groupName)
    }
}
