/*
 * Hosts the radio channels screen by inflating the channels layout and binding a
 * RadioChannelViewModel scoped to this fragment. It then places a RadioChannelCategoryFragment as
 * the root child in the lower container. The view model is stored in the inherited mViewModel
 * before the child is loaded.
 */
package com.norrolin.vietradio.app.views.fragment.channels.radio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.norrolin.vietradio.R;
import com.norrolin.vietradio.app.base.fragment.MyBaseMainFragment;
import com.norrolin.vietradio.app.views.fragment.channels.radio.category.RadioChannelCategoryFragment;

public class RadioChannelsFragment extends MyBaseMainFragment {

    public View mView;
    public String TAG = RadioChannelsFragment.class.getSimpleName();

    private void loadFragment(){
        loadRootFragment(R.id.fl_channels_container_lower, RadioChannelCategoryFragment.newInstance());
    }

    /**
     * Passes an empty Bundle, so the fragment needs no arguments.
     */
    public static RadioChannelsFragment newInstance() {
        Bundle args = new Bundle();
        RadioChannelsFragment fragment = new RadioChannelsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_channels, container, false);
        // ViewModelProviders.of(this) ties the view model to this fragment, so the same instance
        // survives configuration changes.
        mViewModel = ViewModelProviders.of(this).get(RadioChannelViewModel.class);
        loadFragment();
        return mView;
    }


    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public RadioChannelViewModel getViewModel() {
        // The cast holds once onCreateView has stored a RadioChannelViewModel in mViewModel.
        return (RadioChannelViewModel) mViewModel;
    }

}
