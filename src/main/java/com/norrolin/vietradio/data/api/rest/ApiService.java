/*
 * Declares the Retrofit requests, each returning the raw ResponseBody so that RestCallback can
 * parse the JSON itself. Methods taking @Url get a per-call path, while "./" targets the base URL
 * set in RetrofitClient. post and postWithJsonObject send a body; get and postQueryParams send
 * query or form fields.
 */
package com.norrolin.vietradio.data.api.rest;

import java.util.HashMap;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {
    @GET
    Call<ResponseBody> getWithUrl(@Url String url);

    @GET("./")
    Call<ResponseBody> get(@QueryMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> postQueryParams(@Url String url, @FieldMap HashMap<String, Object> params);

    @POST("./")
    Call<ResponseBody> post(@Body HashMap<String, Object> params);

    @Headers({"Content-Type: application/json"})
    @POST("./")
    Call<ResponseBody> postWithJsonObject(@Body RequestBody requestBody);
}
