/*
 * Base AndroidViewModel holding the LiveData that a screen observes: error, notify and loading
 * texts, an integer custom action, and an untyped update-UI channel. The four typed channels are
 * created in the constructor; the setters swap in another LiveData object and return this so calls
 * can be chained.
 */
package com.norrolin.vietradio.app.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public class BaseViewModel extends AndroidViewModel {
    /**
     * A custom message with this value makes BaseActivity finish.
     */
    public static final int ACTION_CLOSE_VIEW = 1;
    public MutableLiveData<Integer> customMessage;
    public MutableLiveData<String> errorMessage;
    public MutableLiveData<String> loadingMessage;
    public MutableLiveData<String> notifyMessage;
    /**
     * Taken from the runtime class, so each subclass gets its own name.
     */
    public String TAG = getClass().getSimpleName();
    public MutableLiveData updateUiMessage = new MutableLiveData();

    public BaseViewModel(@NonNull Application application) {
        super(application);
        this.loadingMessage = new MutableLiveData<>();
        this.errorMessage = new MutableLiveData<>();
        this.notifyMessage = new MutableLiveData<>();
        this.customMessage = new MutableLiveData<>();
    }

    public BaseViewModel setUpdateUiMessage(MutableLiveData updateUiMessage) {
        this.updateUiMessage = updateUiMessage;
        return this;
    }

    /**
     * An observer already subscribed keeps watching the old object after a swap; only later
     * subscribers see the new one.
     */
    public BaseViewModel setCustomMessage(MutableLiveData<Integer> customMessage) {
        this.customMessage = customMessage;
        return this;
    }

    public MutableLiveData<String> getErrorMessage() {
        return this.errorMessage;
    }

    public MutableLiveData<String> getLoadingMessage() {
        return this.loadingMessage;
    }

    public MutableLiveData<String> getNotifyMessage() {
        return this.notifyMessage;
    }

    public MutableLiveData<Integer> getCustomMessage() {
        return this.customMessage;
    }

    /**
     * Resolves the string through the Application context, so no Activity is needed.
     */
    public String getString(int resource) {
        return getApplication().getString(resource);
    }

    public MutableLiveData getUpdateUiMessage() {
        return this.updateUiMessage;
    }
}
