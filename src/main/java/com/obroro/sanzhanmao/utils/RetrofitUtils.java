/*
 * Lazily builds one shared Retrofit and hands out service proxies from it. The OkHttp interceptor
 * reads the token on every request, so a token stored or cleared later takes effect without
 * rebuilding the client. Later calls reuse the same instance, which keeps the base URL read on the
 * first call for the life of the process.
 */
package com.obroro.sanzhanmao.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obroro.sanzhanmao.MyApplication;
import com.obroro.sanzhanmao.R;
import com.obroro.sanzhanmao.http.FastjsonResponseConverter;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * One Retrofit on R.string.api_base_url: bodies as fastjson JSON both ways, the stored USER_TOKEN
 * as header "token", callbacks on the main thread.
 */
public class RetrofitUtils {
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    private static Retrofit retrofit;

    /**
     * Being synchronized ensures that callers racing on the first call build only one Retrofit.
     */
    public static synchronized <T> T getServiceAPI(Class<T> clazz) {
        if (retrofit == null) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            String token = SPUtils.getString("USER_TOKEN");
                            // When no token is stored, the request goes out unchanged.
                            if (!TextUtils.isEmpty(token)) {
                                // header replaces any token header the service method set itself.
                                request = request.newBuilder().header("token", token).build();
                            }
                            return chain.proceed(request);
                        }
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(MyApplication.getContext().getString(R.string.api_base_url))
                    .client(client)
                    .addConverterFactory(new FastjsonConverterFactory())
                    .callbackExecutor(mainHandler::post)
                    .build();
        }
        // Each call creates a new proxy for the interface over the shared Retrofit.
        return retrofit.create(clazz);
    }

    private static class FastjsonConverterFactory extends Converter.Factory {

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // No type is refused here, so every response body goes to the fastjson converter.
            return new FastjsonResponseConverter<>(type);
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            return new Converter<Object, RequestBody>() {
                @Override
                public RequestBody convert(Object value) {
                    // Every request body is serialized to JSON bytes this way, whatever its type.
                    return RequestBody.create(JSON_TYPE, JSON.toJSONBytes(value));
                }
            };
        }
    }
}
