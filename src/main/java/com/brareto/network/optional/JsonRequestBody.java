/*
 * Sends a map as a JSON request body. Gson serializes the map again on each call to contentLength,
 * toString and writeTo, so the length and the written bytes agree only while the map stays
 * unchanged.
 */
package com.brareto.network.optional;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class JsonRequestBody extends RequestBody {


    private final Map<?, ?> data;
    private final Gson gson ;

    public JsonRequestBody(Map<?, ?> data) {
        this.data = data;
        gson=new Gson();
    }

    public Map<?, ?> getData() {
        return data;
    }

    @Override
    public long contentLength() {
        // Counts bytes, not characters, of the serialized map.
        return gson.toJson(data).getBytes().length;
    }

    @Override
    public MediaType contentType() {
        return MediaType.get("application/json;charset=utf-8");
    }

    @Override
    public String toString() {
        return gson.toJson(data);
    }

    @Override
    public void writeTo( BufferedSink sink) throws IOException {
        sink.write(gson.toJson(data).getBytes());
    }
}
