/*
 * Holds the fields every API reply shares: status, error, message and the raw JSON. Parsing is
 * left to subclasses through parseJson, which the JSON constructor calls while the object is being
 * built. isSuccess reads the status string as an integer and compares it with the DONE code.
 */
package com.norrolin.vietradio.data.response;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseResponse {
    public Gson gson = new Gson();
    public String message = null;
    public String status;
    public String error;
    public JSONObject jsonData = null;

    public BaseResponse() {}

    /**
     * parseJson runs inside the superclass constructor, so any subclass field initializers have
     * not yet run when it executes. A JSONException is printed and swallowed, which leaves
     * whatever fields were set before the failure.
     */
    public BaseResponse(JSONObject json) {
        try {
            parseJson(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public abstract void parseJson(JSONObject json) throws JSONException;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public Gson getGson() {
        return gson;
    }

    public void setGson(Gson gson) {
        this.gson = gson;
    }

    public JSONObject getJsonData() {
        return jsonData;
    }

    public void setJsonData(JSONObject jsonData) {
        this.jsonData = jsonData;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * A status of "1" gives true and "0" gives false. A non-numeric status such as "ok" makes
     * Integer.parseInt throw NumberFormatException.
     */
    public boolean isSuccess() {
        return status != null && Integer.parseInt(this.status) == StatusCode.DONE.getCode();
    }

}
