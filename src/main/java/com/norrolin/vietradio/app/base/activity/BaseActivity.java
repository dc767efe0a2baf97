/*
 * Activity base that connects a BaseViewModel to the CommonActivity UI helpers: on start it
 * subscribes once to the view model's error, notify, loading and custom-action LiveData.
 * mViewModel has to be set before onStart, or no observers are added.
 */
package com.norrolin.vietradio.app.base.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.norrolin.vietradio.app.base.BaseViewModel;

public abstract class BaseActivity extends CommonActivity implements View.OnClickListener {
    public BaseViewModel mViewModel;

    public abstract BaseViewModel getViewModel();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        registerBaseObserver();
    }

    public void registerBaseObserver() {
        // The flag keeps later onStart calls from adding duplicate observers; it is set only when
        // a view model exists, so a later start tries again.
        if (this.bRegisterBaseObserver) {
            return;
        }
        if (this.mViewModel != null) {
            this.bRegisterBaseObserver = true;
            this.mViewModel.getErrorMessage().observe(this, s -> showError(s));
            this.mViewModel.getNotifyMessage().observe(this, s -> showNotification(s));
            // The loading text itself is ignored; showLoading always shows its fixed message.
            this.mViewModel.getLoadingMessage().observe(this, s -> showLoading());
            this.mViewModel.getCustomMessage().observe(this, action -> {
                if (action.intValue() == BaseViewModel.ACTION_CLOSE_VIEW) {
                    finish();
                }
            });
        }
    }
}
