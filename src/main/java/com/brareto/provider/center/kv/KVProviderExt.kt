package com.brareto.provider.center.kv

/**
 * boolean
 */
fun KVOwner.kvBoolean(default: Boolean): KVTransformDelegate<Boolean> = KVTransformDelegate(KVProvider::getBooleanValue,
        KVProvider::setBooleanValue, default)

/**
 * long
 */
fun KVOwner.kvLong(default: Long = 0L): KVTransformDelegate<Long> = KVTransformDelegate(KVProvider::getLongValue,
        KVProvider::setLongValue, default)

/**
 * str
 */
fun KVOwner.kvString(defaultValue: String? = null): KVCodecDelegate<String?> = KVCodecDelegate(KVProvider::getStringValue,
        KVProvider::setStringValue, defaultValue)
