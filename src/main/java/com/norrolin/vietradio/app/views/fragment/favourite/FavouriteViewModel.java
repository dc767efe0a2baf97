/*
 * Holds no state of its own; its only constructor passes the Application up to BaseViewModel.
 */
package com.norrolin.vietradio.app.views.fragment.favourite;

import android.app.Application;

import androidx.annotation.NonNull;

import com.norrolin.vietradio.app.base.BaseViewModel;

public class FavouriteViewModel extends BaseViewModel {

    public FavouriteViewModel(@NonNull Application application) {
        super(application);
    }

}
