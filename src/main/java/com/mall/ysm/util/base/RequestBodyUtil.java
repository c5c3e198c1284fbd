/*
 * Turns string parameters into text/plain RequestBody parts keyed by name, ready for a multipart
 * PartMap.
 */
package com.mall.ysm.util.base;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestBodyUtil {

    /**
     * 文本参数转为 multipart 的 @PartMap
     */
    public static Map<String, RequestBody> generateRequestBody(Map<String, String> params) {
        // A new HashMap, so the order of parts does not follow the order of params.
        Map<String, RequestBody> map = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // A null value becomes an empty body, so its key is still sent.
            String value = entry.getValue() == null ? "" : entry.getValue();
            map.put(entry.getKey(), RequestBody.create(MediaType.parse("text/plain"), value));
        }
        return map;
    }
}
