/*
 * Gson adapter for String that reads a JSON null as an empty string, so parsed String fields are
 * never null.
 */
package com.brareto.architecture.network

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

class NullStringToEmptyAdapter : TypeAdapter<String>() {
    @Throws(IOException::class)
    override fun read(reader: JsonReader): String {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return ""
        }
        return reader.nextString()
    }

    override fun write(writer: JsonWriter, s: String?) {
        // Only a real null is written as JSON null; a null read earlier comes back as "".
        if (s == null) {
            writer.nullValue()
            return
        }
        writer.value(s)
    }
}
