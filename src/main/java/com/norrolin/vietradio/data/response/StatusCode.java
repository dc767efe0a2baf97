/*
 * Pairs outcome names with the integer status codes that replies carry: 0 for error, 1 for done.
 */
package com.norrolin.vietradio.data.response;

public enum StatusCode {
    ERROR(0),
    DONE(1);

    public int code;

    StatusCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

}
