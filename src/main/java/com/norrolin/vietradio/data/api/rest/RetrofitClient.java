/*
 * Builds a Retrofit ApiService for a path under the fixed base address, with a Gson converter and
 * an OkHttp client that adds a JSON content type and 90-second timeouts. Nothing is cached, so
 * each getRetrofitApi call creates a new client and Retrofit instance.
 */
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
     * The connect, read and write timeout of installRetrofit's client, in seconds.
     */
    public static final int DEFAULT_TIMEOUT = 90;
    public static final String baseUrl = "http://api.example/";

    public static ApiService getRetrofitApi(String url) {
        return installRetrofit(url).create(ApiService.class);
    }

    public static Retrofit installRetrofit(String url) {
        Retrofit.Builder builder = new Retrofit.Builder();
        // The given path is joined onto baseUrl, so callers pass a relative path such as
        // ApiEndpoint.CHANNEL.
        url = StringUtil.join(baseUrl, url);
        // As a network interceptor, it adds the Content-Type header to each outgoing request.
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
        clientBuilder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        clientBuilder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        // Retrofit rejects a base URL whose path does not end in a slash, and the "./" paths in
        // ApiService resolve against this folder.
        if (!url.endsWith("/")) {
            url = StringUtil.join(url, "/");
        }
        return builder.baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .client( clientBuilder.build())
                .build();
    }
}
