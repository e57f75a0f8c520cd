/*
 * Plugs fastjson into Retrofit as the reply converter. For each declared return type,
 * fromResponseBody returns a converter that reads the whole body as a string and parses it into
 * that type.
 */
package com.welratec.film.apiRefactor;

import com.alibaba.fastjson.JSON;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit.Converter;

/**
 * Retrofit的返回内容转换：用fastjson把返回的json解析为接口声明的类型（与FastJsonTextHttpRespons一致）
 */
public final class FastJsonConverterFactory extends Converter.Factory {

    public static FastJsonConverterFactory create() {
        return new FastJsonConverterFactory();
    }

    private FastJsonConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> fromResponseBody(final Type type, Annotation[] annotations) {
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody body) throws IOException {
                try {
                    // The captured Type keeps its generic arguments, so element types inside a
                    // List parse fully. A parse error propagates to the caller.
                    return JSON.parseObject(body.string(), type);
                } finally {
                    // Closing in finally releases the body even when reading or parsing throws.
                    body.close();
                }
            }
        };
    }
}
