/*
 * Sends HTTP requests through RetrofitClient and passes each reply to the caller's listener as an
 * ApiResultResponse built from the JSON body. Callers reach it through a shared instance that is
 * created lazily. The request methods differ in where the parameters go: into the URL via
 * generateURLLinePost, to the Retrofit interface as a map, or into a JSON request body. Every
 * request is enqueued, so results arrive later through RestCallback rather than as return values.
 */
package com.norrolin.vietradio.data.services;

import com.norrolin.vietradio.data.api.base.OnResponseListener;
import com.norrolin.vietradio.data.api.base.RestCallback;
import com.norrolin.vietradio.data.api.rest.RetrofitClient;
import com.norrolin.vietradio.data.response.ApiResultResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ServicesRestfulApi {

    /**
     * Created by the first getInstance call and reused by every later one.
     */
    public static ServicesRestfulApi instance;

    public static ServicesRestfulApi getInstance() {
        if (instance == null) {
            instance = new ServicesRestfulApi();
        }
        return instance;
    }

    public static String generateURLLinePost(String url, HashMap<String, Object> params) {
        String URL_with_Params = url;
        if (params != null && !params.isEmpty()) {
            Set<String> keys = params.keySet();
            String paramsTmp = URL_with_Params + "?";
            for (String key : keys) {
                if (key != null && key.length() > 0)
                    try {
                /*
                             1. URLEncoder.encode:
                                -  mã hóa các tham số là chuổi thành kiểu mã hóa 'utf-8'
                            2. String.valueOf(obj):
                                - Chuyển object thành kiểu String
            */
                        paramsTmp = paramsTmp + key + "="
                                + URLEncoder.encode(String.valueOf(params.get(key)), "utf-8") + "&";
                    } catch (UnsupportedEncodingException e) {
                        // If the UTF-8 encoding step throws, the value is appended without
                        // encoding.
                        paramsTmp = paramsTmp + key + "=" + (String) params.get(key) + "&";
                        e.printStackTrace();
                    }
            }
            // Removes the last character. That is the trailing '&' after the final pair, or the
            // '?' itself when every key was skipped.
            URL_with_Params = paramsTmp.substring(0, paramsTmp.length() - 1);
        }
        return URL_with_Params;
    }

    /**
     * The whole target, query string included, is built into url and handed to a client created
     * with an empty base.
     */
    public void get(String url, HashMap<String, Object> params, OnResponseListener<ApiResultResponse> listener) {
        url = ServicesRestfulApi.generateURLLinePost(url, params);
        RetrofitClient.getRetrofitApi("").getWithUrl(url).enqueue(new RestCallback<ApiResultResponse>(listener) {
            @Override
            public ApiResultResponse getData(JSONObject json) {
                return new ApiResultResponse(json);
            }

        });
    }

    /**
     * url becomes the client's base, and params go over as a map, so where they land is decided by
     * the interface's get method.
     */
    public void getWithParams(String url, HashMap<String, Object> params, OnResponseListener<ApiResultResponse> listener) {
        RetrofitClient.getRetrofitApi(url).get(params)
                .enqueue(new RestCallback<ApiResultResponse>(listener) {
                    @Override
                    public ApiResultResponse getData(JSONObject json) {
                        return new ApiResultResponse(json);
                    }

                });
    }

    public void post(String url, HashMap<String, Object> params, OnResponseListener<ApiResultResponse> listener) {
        RetrofitClient.getRetrofitApi(url).post(params)
                .enqueue(new RestCallback<ApiResultResponse>(listener) {
                    @Override
                    public ApiResultResponse getData(JSONObject json) {
                        return new ApiResultResponse(json);
                    }

                });
    }

    /**
     * Serializes params with JSONObject's map constructor and sends the result as an
     * application/json body; for example, {id: 5} becomes {"id":5}.
     */
    public void postWithJsonObject(String url, HashMap<String, Object> params, OnResponseListener<ApiResultResponse> listener) {

        JSONObject jsonObject = new JSONObject(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitClient.getRetrofitApi(url).postWithJsonObject(body)
                .enqueue(new RestCallback<ApiResultResponse>(listener) {
                    @Override
                    public ApiResultResponse getData(JSONObject json) {
                        return new ApiResultResponse(json);
                    }

                });
    }

    /**
     * The parameters are both encoded into url and passed as the map to postQueryParams, on a
     * client with an empty base.
     */
    public void postWithQueryParams(String url, HashMap<String, Object> params, OnResponseListener<ApiResultResponse> listener) {
        url = ServicesRestfulApi.generateURLLinePost(url, params);
        RetrofitClient.getRetrofitApi("").postQueryParams(url, params)
                .enqueue(new RestCallback<ApiResultResponse>(listener) {
                    @Override
                    public ApiResultResponse getData(JSONObject json) {
                        return new ApiResultResponse(json);
                    }

                });
    }
}
