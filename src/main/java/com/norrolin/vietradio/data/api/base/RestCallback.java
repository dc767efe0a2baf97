/*
 * Adapts Retrofit's raw ResponseBody callback into an OnResponseListener call. Subclasses parse
 * the JSON object in getData, and onResponse or onFailure report either that result or a message.
 * Each outcome reaches the listener at most once, and a null listener only causes a log entry.
 */
package com.norrolin.vietradio.data.api.base;

import android.content.Context;
import android.util.Log;

import com.norrolin.vietradio.MainApplication;
import com.norrolin.vietradio.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class RestCallback<T> implements Callback<ResponseBody> {
    public final OnResponseListener<T> listener;
    public Context mContext;
    public String tag = RestCallback.class.getSimpleName();

    public RestCallback(OnResponseListener<T> listener) {
        this.listener = listener;
        this.mContext = MainApplication.getInstance();
    }

    /**
     * Called only for a successful response whose body parsed as a JSON object; whatever it
     * returns is passed on as data with a null message.
     */
    public abstract T getData(JSONObject json);

    @Override
    public void onFailure(Call call, Throwable throwable) {
        if (this.listener != null) {
            this.listener.onDone(null, throwable.getLocalizedMessage());
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (this.listener == null) {
            Log.e(this.tag, "listener is null");
        } else if (response == null) {
            Log.e(this.tag, "response is null");
            this.listener.onDone(null, "Lỗi mạng");
        } else if (!response.isSuccessful()) {
            // Stays null if the error body is missing or unreadable, so the listener may then get
            // null for both arguments.
            String errorBody = null;
            try {
                if (response.errorBody() != null) {
                    errorBody = response.errorBody().string();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.listener.onDone(null, errorBody);
        } else if (response.isSuccessful()) {
            Object body = response.body();
            String errorMessage = this.mContext.getString(R.string.something_went_wrong);
            // With any other body type the listener is not called at all.
            if (body instanceof ResponseBody) {
                try {
                    // The body stream is read once here. Malformed JSON or a read error falls
                    // through to report that exception's message instead.
                    this.listener.onDone(getData(new JSONObject(((ResponseBody) body).string())), null);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    errorMessage = e.getMessage();
                } catch (IOException e) {
                    e.printStackTrace();
                    errorMessage = e.getMessage();
                }
                this.listener.onDone(null, errorMessage);
            }
        } else {
            this.listener.onDone(null, response.message());
        }
    }
}
