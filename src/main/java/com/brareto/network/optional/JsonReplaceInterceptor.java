/*
 * Renames fields inside JSON response bodies, using a map from a dot-separated path to the new
 * name of its last field. intercept reads the whole body and parses it with Gson.
 * applyReplacements then moves each matched value under its new key, and a new response goes back
 * with the rewritten JSON and the original content type.
 */
package com.brareto.network.optional;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 响应json中规范指定字段内容
 * 例-
 * 1,key：单属性字段key，所在的上一级jsonObject
 *   {key:{changeKey:oldValue}}
 *
 * 2,value：替换后的key值
 *   changeKey
 */
public class JsonReplaceInterceptor  implements Interceptor {
    /**
     * Example: the entry "data.user.name" -> "nickname" turns {"data":{"user":{"name":"x"}}} into
     * {"data":{"user":{"nickname":"x"}}}.
     */
    private final Map<String,String>mReplacements;



    public JsonReplaceInterceptor(Map<String,String>replacements) {

        this.mReplacements = replacements;
    }
    private void applyReplacements( JsonElement element) {
        // Only a top-level object is walked; an array or primitive response goes back with its
        // content unchanged.
        if (!element.isJsonObject()) {
            return;
        }
        JsonObject object = element.getAsJsonObject();

        for (Map.Entry<String, String> entry:mReplacements.entrySet()) {
            String keyStr = entry.getKey();
            // 使用'.' 将 JSON 字段名拆分为各个子字段
            String dotRegex ="\\.";
            String[] parts = keyStr.split(dotRegex);
            // 遍历 JSON 涉及的节点，以达到将内层不同层级的字段替换的效果
            JsonObject current = object;
            // Steps through every path segment but the last, stopping at the first one that is
            // absent or not an object.
            for (int i = 0; i < parts.length - 1; i++) {
                JsonElement keyChild = current.get(parts[i]);
                if (keyChild!= null&&keyChild.isJsonObject()) {
                    current = (JsonObject)keyChild;
                } else {
                    break;
                }
            }
            String lastPart = parts[parts.length - 1];
            // 找到目标字段时，删除原key
            if (current.get(lastPart)!=null){
                JsonElement keyChild = current.get(lastPart);
                // Removing and then adding puts the value last among the object's members. If the
                // new key already exists, its value is overwritten.
                current.remove(lastPart);
                //以新key重新加入原值
                current.add(entry.getValue(),keyChild);
            }
        }
    }

    @Override
    public Response intercept(Interceptor.Chain chain)
            throws IOException {

        // With no replacements, the body is never read.
        if (mReplacements == null || mReplacements.isEmpty()) {
            return chain.proceed(chain.request());
        }
        Response original = chain.proceed(chain.request().newBuilder().build());
        byte[] bytes=null;
        if (original.body()!=null){
            // bytes() reads the body to its end and closes it, so a fresh body has to be attached
            // below.
            bytes = original.body().bytes();
        }
        // 如果响应体为空则直接返回
        if (bytes == null) {
            return original;
        }
        String str = new String(bytes);
        JsonParser parser  = new JsonParser();
        JsonElement element = parser.parse(str);
        applyReplacements( element);
        ResponseBody body = original.body();
        // The rewritten JSON keeps the content type of the original body.
        body =ResponseBody.create(body.contentType(),element.toString().getBytes());
        original=original.newBuilder().body(body).build();
        return original;
    }
}
