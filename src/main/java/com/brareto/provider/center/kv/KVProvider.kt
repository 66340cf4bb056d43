/*
 * Contract for the key-value store that KVOwner resolves and the property delegates call. Each
 * getter takes a key, a default and a group, and each setter returns a Boolean that the delegates
 * ignore.
 */
package com.brareto.provider.center.kv

import app.provider.ModuleLifecycle

/**
 * KVOwner calls init with the application context right after creating the instance and before
 * caching it.
 */
interface KVProvider : ModuleLifecycle {

    fun setDefaultGroup(group: String)

    /**
     * 写入boolean
     */
    fun setBooleanValue(key: String, value: Boolean, targetGroup: String?): Boolean

    /**
     * 读取boolean
     */
    fun getBooleanValue(key: String, default: Boolean, targetGroup: String?): Boolean

    /**
     * 写入long
     */
    fun setLongValue(key: String, value: Long, targetGroup: String?): Boolean

    /**
     * 读取long
     */
    fun getLongValue(key: String, default: Long, targetGroup: String?): Long

    /**
     * 写入string
     */
    fun setStringValue(key: String, value: String?, targetGroup: String?): Boolean

    /**
     * 读取String
     */
    fun getStringValue(key: String, default: String?, targetGroup: String?): String?

    /**
     * 写入对象
     */
    fun <T> setObjectValue(key: String, value: T?, targetGroup: String?): Boolean

    /**
     * 读取对象
     */
    fun <T> getObjectValue(key: String, clazz: Class<T>, defaultValue: T?, targetGroup: String?): T?
}
