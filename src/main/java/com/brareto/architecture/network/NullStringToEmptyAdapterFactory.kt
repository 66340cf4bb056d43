/*
 * Gson factory that supplies NullStringToEmptyAdapter for String only; returning null for other
 * types lets Gson use its other adapters.
 */
package com.brareto.architecture.network

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory

class NullStringToEmptyAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: com.google.gson.reflect.TypeToken<T>): TypeAdapter<T>? {
        val rawType = type.rawType
        return if (rawType == String::class.java) NullStringToEmptyAdapter() as TypeAdapter<T> else null
    }
}
