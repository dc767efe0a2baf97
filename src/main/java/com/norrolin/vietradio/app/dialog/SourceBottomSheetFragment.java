/*
 * Shows a bottom sheet with two source buttons and a close button for one channel, and forwards
 * the chosen stream URL to the registered OnClickSourceAudio. The channel comes in through the
 * constructor and the listener through its setter, which needs to be called before the user taps.
 */
package com.norrolin.vietradio.app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.norrolin.vietradio.R;
import com.norrolin.vietradio.app.common.listener.OnClickSourceAudio;
import com.norrolin.vietradio.data.model.ChannelEntity;
import com.norrolin.vietradio.databinding.DialogSourceBottomSheetBinding;

/**
 * Lets the user pick which of a channel's two streams to play: source 1 is url0, source 2 is url1.
 */
public class SourceBottomSheetFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    public DialogSourceBottomSheetBinding mDataBinding;
    public ChannelEntity channel;
    public OnClickSourceAudio onClickSourceAudio;

    public SourceBottomSheetFragment(ChannelEntity channel) {
        this.channel = channel;
    }

    public void setOnClickSourceAudio(OnClickSourceAudio onClickSourceAudio) {
        this.onClickSourceAudio = onClickSourceAudio;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the root and the framework attaches
        // it.
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_source_bottom_sheet, container, false);
        mDataBinding.tvSource1.setOnClickListener(this);
        mDataBinding.tvSource2.setOnClickListener(this);
        mDataBinding.tvItemClose.setOnClickListener(this);
        return mDataBinding.getRoot();
    }

    @Override
    public void onClick(View v) {
        // The close button matches neither branch and only reaches dismiss.
        if (v == mDataBinding.tvSource1 && onClickSourceAudio != null) {
            onClickSourceAudio.onClickSourceOne(channel.getUrl0());
        } else if (v == mDataBinding.tvSource2 && onClickSourceAudio != null) {
            onClickSourceAudio.onClickSourceTwo(channel.getUrl1());
        }
        // Runs after every tap, even with no listener set, so the sheet always closes.
        dismiss();
    }
}
