/*
 * Builds a JSON request body by adding properties one at a time to a Gson tree, then serializes
 * that tree for OkHttp. Length, content and string form are each computed from a fresh
 * serialization, so they agree as long as no property is added between calls.
 */
package com.brareto.architecture.network

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.MediaType
import okio.BufferedSink

/**
 * 基于 Gson 的 JSON 请求体
 */
class JsonRequestBody : RequestBody() {

    private val gson = Gson()
    /**
     * Starts as an empty object; addProperty requires it to stay an object.
     */
    private var jsonElement: JsonElement = JsonObject()


    /**
     * 给 JSON Object 添加新的 Property,不允许在 Array 里添加键值对
     *
     * @param name Property 名
     * @param value Property 值
     */
    fun addProperty(name: String, value: Any?): JsonRequestBody {
        // The value is converted before the check, so a null value becomes a JSON null entry.
        val element = gson.toJsonTree(value)
        require(jsonElement.isJsonObject) { "不允许在Array里添加键值对" }
        val jsonObject = jsonElement as JsonObject
        jsonObject.add(name, element)
        return this
    }

    override fun contentLength(): Long {
        // Kotlin's toByteArray encodes UTF-8, so this byte count matches what writeTo sends and
        // the declared charset.
        return jsonElement.toString().toByteArray().size.toLong()
    }

    override fun contentType(): MediaType? {
        return "application/json;charset=utf-8".toMediaTypeOrNull()
    }

    override fun toString(): String {
        return jsonElement.toString()
    }

    override fun writeTo(sink: BufferedSink) {
        sink.write(jsonElement.toString().toByteArray())
    }

}
