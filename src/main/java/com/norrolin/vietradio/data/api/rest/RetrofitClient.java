package com.norrolin.vietradio.data.api.rest;

import base.common.text.util.StringUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    /**
     * Not read by installRetrofit, which uses the literal 90; change both together.
     */
    public static final int DEFAULT_TIMEOUT = 90;
    public static final String baseUrl = "http://api.example/";

    public static ApiService getRetrofitApi(String str) {
        return installRetrofit(str).create(ApiService.class);
    }

    public static Retrofit installRetrofit(String str) {
        Retrofit.Builder builder = new Retrofit.Builder();
        str = StringUtil.join("http://api.example/", str);
        // A network interceptor runs for every request sent on the wire, so every call, GETs
        // included, carries this header.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder().addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request()
                        .newBuilder()
                        .addHeader("Content-Type", "application/json")
                        .build();
                return chain.proceed(request);
            }
        });
        clientBuilder.connectTimeout(90, TimeUnit.SECONDS);
        clientBuilder.readTimeout(90, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(90, TimeUnit.SECONDS);
        // Retrofit rejects a base URL whose path does not end in "/", and the "./" paths rely on
        // it.
        if (!str.endsWith("/")) {
            str = StringUtil.join(str, "/");
        }
        return builder.baseUrl(str)
                .addConverterFactory(GsonConverterFactory.create())
                .client( clientBuilder.build())
                .build();
    }
}
