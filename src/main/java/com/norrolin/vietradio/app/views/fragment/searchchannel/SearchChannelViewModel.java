/*
 * View model for the channel search screen; it only passes the Application to BaseViewModel.
 */
package com.norrolin.vietradio.app.views.fragment.searchchannel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.norrolin.vietradio.app.base.BaseViewModel;

public class SearchChannelViewModel  extends BaseViewModel {

    public SearchChannelViewModel(@NonNull Application application) {
        super(application);
    }
}
