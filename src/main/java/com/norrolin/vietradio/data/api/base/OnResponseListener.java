/*
 * Single callback through which a request hands back its parsed result or a message.
 */
package com.norrolin.vietradio.data.api.base;

public interface OnResponseListener<T> {
    void onDone(T data, String message);
}
