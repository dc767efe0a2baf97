/*
 * Empty view model for the play-audio screen that only passes the Application to BaseViewModel.
 */
package com.norrolin.vietradio.app.views.fragment.playaudio;

import android.app.Application;

import androidx.annotation.NonNull;

import com.norrolin.vietradio.app.base.BaseViewModel;

public class PlayAudioViewModel extends BaseViewModel {
    public PlayAudioViewModel(@NonNull Application application) {
        super(application);
    }
}
