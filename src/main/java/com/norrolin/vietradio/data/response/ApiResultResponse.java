/*
 * Turns a JSON reply into a response by reading optional status, error and message fields. Each
 * key is accepted in lower case or all upper case, and the lower-case key wins when both exist.
 */
package com.norrolin.vietradio.data.response;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiResultResponse extends BaseResponse {

    public ApiResultResponse(JSONObject json) {
        super(json);
    }

    @Override
    public void parseJson(JSONObject json) throws JSONException {
        if (json != null) this.jsonData = json;
        // For {"STATUS":"1"} the lower-case check fails, so the upper-case key is read and status
        // becomes "1".
        if (json.has("status") || json.has("status".toUpperCase()))
            setStatus(json.has("status") ? json.getString("status") : json.getString("STATUS"));
        if (json.has("error") || json.has("error".toUpperCase()))
            setError(json.has("error") ? json.getString("error") : json.getString("ERROR"));
        if (json.has("message") || json.has("message".toUpperCase()))
            setMessage(json.has("message") ? json.getString("message") : json.getString("MESSAGE"));
    }
}
