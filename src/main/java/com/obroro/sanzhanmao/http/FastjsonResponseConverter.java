package com.obroro.sanzhanmao.http;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

import retrofit2.Converter;

/**
 * Parses the whole response body with fastjson into the full generic Type, so nested types such as
 * ApiResponse<List<X>> keep their element type.
 */
public class FastjsonResponseConverter<T> implements Converter<ResponseBody, T> {

    private final Type type;

    public FastjsonResponseConverter(Type type) {
        this.type = type;
    }

    @Override
    public T convert(ResponseBody responseBody) throws IOException {
        // The body is read completely into memory as UTF-8. Closing the buffered source also
        // closes the body's source, also when the read fails.
        String json;
        try (BufferedSource bufferedSource = Okio.buffer(responseBody.source())) {
            json = bufferedSource.readUtf8();
        }
        return JSON.parseObject(json, type);
    }
}
