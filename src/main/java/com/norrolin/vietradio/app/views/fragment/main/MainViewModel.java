/*
 * MainFragment obtains this view model through ViewModelProviders and reaches it by casting in
 * getViewModel.
 */
package com.norrolin.vietradio.app.views.fragment.main;

import android.app.Application;

import androidx.annotation.NonNull;

import com.norrolin.vietradio.app.base.BaseViewModel;

public class MainViewModel extends BaseViewModel {

    public String TAG = MainViewModel.class.getSimpleName();

    public MainViewModel(@NonNull Application application) {
        super(application);
    }
}
