/*
 * Stores strings, booleans, longs and Gson-serialized objects in MMKV, picking the MMKV instance
 * by group ID on every call. A null group falls back to groupName, which setDefaultGroup can
 * replace. init must run first, since MMKV needs initialize before mmkvWithID is used.
 */
package com.brareto.datastorage.kv

import android.content.Context
import com.google.gson.Gson
import com.brareto.architecture.base.app
import com.brareto.provider.center.kv.KVProvider
import com.tencent.mmkv.MMKV

/**
 * describe :新的KV实现类
 */
class NewKVProviderImpl : KVProvider {

    override fun setDefaultGroup(group: String) {
        // An empty name resets the default to "sysGroup" rather than keeping the previous one.
        this.groupName = group.takeIf { it.isNotEmpty() } ?: "sysGroup"
    }

    override fun getStringValue(key: String, defaultValue: String?, group: String?): String? {
        return MMKV.mmkvWithID(group ?: groupName).decodeString(key, defaultValue)
    }

    override fun setStringValue(key: String, value: String?, group: String?): Boolean {
        // A null value is stored as an empty string, so a later read returns "" instead of
        // defaultValue.
        return MMKV.mmkvWithID(group ?: groupName).encode(key, value ?: "")
    }

    override fun getBooleanValue(key: String, defaultValue: Boolean, group: String?): Boolean {
        return MMKV.mmkvWithID(group ?: groupName).decodeBool(key, defaultValue)
    }

    override fun setBooleanValue(key: String, value: Boolean, group: String?): Boolean {
        return MMKV.mmkvWithID(group ?: groupName).encode(key, value)
    }

    override fun getLongValue(key: String, defaultValue: Long, group: String?): Long {
        return MMKV.mmkvWithID(group ?: groupName).decodeLong(key, defaultValue)
    }

    override fun setLongValue(key: String, value: Long, group: String?): Boolean {
        return MMKV.mmkvWithID(group ?: groupName).encode(key, value)
    }

    override fun <T> getObjectValue(key: String, clazz: Class<T>, defaultValue: T?, group: String?): T? {
        val json = MMKV.mmkvWithID(group ?: groupName).decodeString(key, null)
        // Missing keys and stored empty strings, such as those written by setStringValue with
        // null, both yield defaultValue.
        if (json.isNullOrEmpty()) {
            return defaultValue
        }
        return try {
            Gson().fromJson(json, clazz)
        } catch (e: Exception) {
            defaultValue
        }
    }

    override fun <T> setObjectValue(key: String, value: T?, group: String?): Boolean {
        // Gson turns a null value into the text "null", which getObjectValue reads back as null,
        // not defaultValue.
        val json = Gson().toJson(value)
        return MMKV.mmkvWithID(group ?: groupName).encode(key, json)
    }

    override fun init(context: Context) {
        // MMKV is initialized with the application instance, not the passed context
        MMKV.initialize(app)
    }

    // The group used when a caller passes a null group.
    private var groupName = "sysGroup"
}
