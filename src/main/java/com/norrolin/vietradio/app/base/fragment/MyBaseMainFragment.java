package com.norrolin.vietradio.app.base.fragment;

import android.content.Context;

import com.norrolin.vietradio.app.base.BaseViewModel;
import com.norrolin.vietradio.app.base.activity.CommonActivity;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base of the main screen and its tabs. context is the host activity, set on attach so that it is
 * there in onCreate; subclasses set mViewModel.
 */
public abstract class MyBaseMainFragment extends SupportFragment {
    public BaseViewModel mViewModel;
    public Context context;

    public abstract BaseViewModel getViewModel();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public void showLoading() {
        if (getActivity() instanceof CommonActivity) {
            ((CommonActivity) getActivity()).showLoading();
        }
    }

    public void dismissLoading() {
        if (getActivity() instanceof CommonActivity) {
            ((CommonActivity) getActivity()).dismissLoading();
        }
    }
}
