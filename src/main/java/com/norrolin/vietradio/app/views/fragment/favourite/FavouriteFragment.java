/*
 * Shows the favourite channels stored in the database in a grid and reloads them whenever a
 * ChangeFavouriteEvent with its change flag set arrives on the activity-scoped event bus. Loading
 * starts in onLazyInitView and runs through init, loadData and installAdapter, so the binding from
 * onCreateView must already exist. Tapping a channel posts a StartFragmentEvent that opens
 * playback with the whole favourite list. Tapping its favourite toggle removes the channel from
 * the grid, the database and MainFragment's current channels, then posts a ChangeFavouriteEvent.
 * The fragment registers on the bus in onStart and unregisters only in onDestroy, so it still
 * receives reload events while stopped.
 */
package com.norrolin.vietradio.app.views.fragment.favourite;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.jaeger.library.StatusBarUtil;
import com.norrolin.vietradio.R;
import com.norrolin.vietradio.app.adapter.ChannelsAdapter;
import com.norrolin.vietradio.app.base.fragment.MyBaseMainFragment;
import com.norrolin.vietradio.app.common.eventbus.BusEventApp;
import com.norrolin.vietradio.app.common.eventbus.model.ChangeFavouriteEvent;
import com.norrolin.vietradio.app.common.eventbus.model.StartFragmentEvent;
import com.norrolin.vietradio.app.common.utils.ChannelsUtils;
import com.norrolin.vietradio.app.common.utils.CommonUtils;
import com.norrolin.vietradio.app.database.utils.DatabaseUtils;
import com.norrolin.vietradio.app.views.fragment.main.MainFragment;
import com.norrolin.vietradio.app.views.fragment.playaudio.PlayAudioFragment;
import com.norrolin.vietradio.data.model.Channel;
import com.norrolin.vietradio.databinding.FragmentFavouriteBinding;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import torsaren.mylibrary.widget.GridSpacingItemDecoration;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FavouriteFragment extends MyBaseMainFragment {
    public String TAG = FavouriteFragment.class.getSimpleName();
    public FragmentFavouriteBinding mDataBinding;
    public ChannelsAdapter adapter;
    public List<Channel> channelList = new ArrayList<>();
    public int COL_GALLERY = 3;
    public int spacing = 5;

    public FavouriteFragment() {
        // Required empty public constructor
    }

    private void init() {
        loadData();
    }

    /**
     * The first call for each view builds the adapter and decoration. Later calls only hand the
     * new list to the existing adapter.
     */
    private void installAdapter() {
        // After the view is recreated, the new binding's RecyclerView has no adapter, so the else
        // branch builds everything again even though the field is non-null.
        if (adapter != null && mDataBinding.rvFavourite.getAdapter() == adapter) {
            adapter.updateList(channelList);
        } else {
            adapter = new ChannelsAdapter(_mActivity, channelList);

            mDataBinding.rvFavourite.setHasFixedSize(true);
            // Added once per view, because a second decoration would stack its spacing. Here it is 3
            // columns with 5 spacing, edges included.
            mDataBinding.rvFavourite.addItemDecoration(new GridSpacingItemDecoration(COL_GALLERY, spacing, true));

            mDataBinding.rvFavourite.setAdapter(adapter);

            adapter.setOnClickChannelItem(new ChannelsAdapter.OnClickChannelItem() {
                @Override
                public void onClickChannel(Channel channel, int pos) {
                    // The listener reads the channelList field at click time, so it passes the
                    // list most recently loaded, not the one present when the listener was
                    // created.
                    EventBusActivityScope.getDefault(_mActivity).post(new StartFragmentEvent(
                            PlayAudioFragment.newInstance(getResources().getString(R.string.in_favourite_list),channel.getChannelEntity(), ChannelsUtils.getChannelEntityFromChannelList(channelList), false))
                    );
                }

                @Override
                public void onClickFavourite(final Channel channel, final int pos) {
                    if (channel != null) {
                        // The adapter and channelList are both cut at the same pos, so they must
                        // stay in the same order; a stale pos makes remove(pos) throw
                        // IndexOutOfBoundsException.
                        adapter.removeItem(pos);
                        channelList.remove(pos);

                        // Without an id the channel still leaves the grid, but the database and
                        // the main screen are left unchanged.
                        if (!TextUtils.isEmpty(channel.getId())) {
                            DatabaseUtils.removeFavouriteChannels(_mActivity, channel.getId());
                            CommonUtils.showMessage(context, _mActivity.getResources().getString(R.string.remove_favourite));
                            channel.getChannelEntity().setFavourite(false);
                            DatabaseUtils.updateChannelFav(_mActivity, channel);
                            if (MainFragment.getInstance() != null) {
                                MainFragment.getInstance().updateCurrentChannels(channel.getChannelEntity());
                            }
                        }

                        setViewNoData(channelList);
                        BusEventApp.getInstance(_mActivity).postQueue(new ChangeFavouriteEvent(true));
                    }
                }
            });
        }
        // This runs on both branches, so the empty-state view follows every reload.
        setViewNoData(channelList);
    }

    private void loadData() {
        channelList = new ArrayList<>();
        // This replaces the field with a new list, and installAdapter then hands that list to the
        // adapter.
        channelList = DatabaseUtils.getAllFavourite(_mActivity);
        installAdapter();
    }

    public static FavouriteFragment newInstance() {
        Bundle args = new Bundle();
        FavouriteFragment fragment = new FavouriteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_favourite, container, false);
        StatusBarUtil.setDarkMode(_mActivity);

        return mDataBinding.getRoot();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every restart, and EventBus throws if the same subscriber registers
        // twice.
        if (!EventBusActivityScope.getDefault(_mActivity).isRegistered(this)) {
            EventBusActivityScope.getDefault(_mActivity).register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBusActivityScope.getDefault(_mActivity).isRegistered(this)) {
            EventBusActivityScope.getDefault(_mActivity).unregister(this);
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        init();
    }

    /**
     * MAIN delivery keeps loadData and its view updates on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeFavouriteEvent(ChangeFavouriteEvent event) {
        if (event.isChange()) {
            loadData();
        }
    }

    private void setViewNoData(List<Channel> list) {
        // A null list counts as empty, so the noChannels placeholder shows.
        if(list == null || list.size() == 0) {
            mDataBinding.noChannels.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.noChannels.setVisibility(View.GONE);
        }
    }

    /**
     * This fragment reads the database directly and returns no view model.
     */
    @Override
    public FavouriteViewModel getViewModel() {
        return null;
    }
}
