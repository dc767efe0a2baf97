/*
 * Packages a load outcome of type T as a Status plus an optional payload and message, so callers
 * can branch on the status. The static factories fix the status. loadMore starts true, and only
 * the four-argument constructor, reached through success(data, loadMore), changes it.
 */
package com.norrolin.vietradio.data.api.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NetworkResource<T> {

    @NonNull
    public final Status status;
    @Nullable
    public final T data;
    @Nullable
    public final String message;
    /**
     * Defaults to true, so every factory except success(data, loadMore) yields a resource with
     * loadMore set.
     */
    @Nullable
    public boolean loadMore = true;

    public NetworkResource(@NonNull Status status, @Nullable T data, @Nullable String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public NetworkResource(@NonNull Status status, @Nullable T data, @Nullable String message, @Nullable boolean loadMore) {
        this.status = status;
        this.data = data;
        this.message = message;
        this.loadMore = loadMore;
    }


    /**
     * CONFIRM carries both data and a message, like error and loading; only the status differs.
     */
    public static <T> NetworkResource<T> confirm(@Nullable T data, String message) {
        return new NetworkResource<>(Status.CONFIRM, data, message);
    }

    public static <T> NetworkResource<T> error(String msg, @Nullable T data) {
        return new NetworkResource<>(Status.ERROR, data, msg);
    }

    public static <T> NetworkResource<T> loading(String msg, @Nullable T data) {
        return new NetworkResource<>(Status.LOADING, data, msg);
    }

    /**
     * The message stays null here.
     */
    public static <T> NetworkResource<T> success(@NonNull T data) {
        return new NetworkResource<>(Status.SUCCESS, data, null);
    }

    public static <T> NetworkResource<T> success(@NonNull T data, String message) {
        return new NetworkResource<>(Status.SUCCESS, data, message);
    }

    public static <T> NetworkResource<T> success(@NonNull T data, boolean loadMore) {
        return new NetworkResource<>(Status.SUCCESS, data, null, loadMore);
    }

    public enum Status {
        SUCCESS,
        ERROR,
        LOADING,
        CONFIRM
    }
}
