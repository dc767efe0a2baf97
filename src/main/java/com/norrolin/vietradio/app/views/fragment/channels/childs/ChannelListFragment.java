/*
 * Shows the child channels of a parent channel passed in the fragment arguments, in a three-column
 * grid that pages in more items as the user scrolls. The parent's dash-separated id string is
 * resolved on a background thread into radio channels followed by music channels, then handed to
 * installAdapter on the main thread. installAdapter keeps the full result in channelAllList and
 * shows a first page in channelMainList, which the scroll listener extends. Favourite toggles
 * write to the database and post a ChangeFavouriteEvent tagged with this class's name; events from
 * other senders trigger a reload. A shimmer placeholder starts in onStart and is hidden by
 * setViewNoData or by a timeout.
 */
package com.norrolin.vietradio.app.views.fragment.channels.childs;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.jaeger.library.StatusBarUtil;
import com.norrolin.vietradio.R;
import com.norrolin.vietradio.app.adapter.ChannelsAdapter;
import com.norrolin.vietradio.app.base.BaseViewModel;
import com.norrolin.vietradio.app.base.fragment.MyBaseBackFragment;
import com.norrolin.vietradio.app.common.constant.Const;
import com.norrolin.vietradio.app.common.eventbus.BusEventApp;
import com.norrolin.vietradio.app.common.eventbus.model.ChangeFavouriteEvent;
import com.norrolin.vietradio.app.common.eventbus.model.StartFragmentEvent;
import com.norrolin.vietradio.app.common.utils.AdsUtils;
import com.norrolin.vietradio.app.common.utils.ChannelsUtils;
import com.norrolin.vietradio.app.common.utils.CommonUtils;
import com.norrolin.vietradio.app.database.utils.DatabaseUtils;
import com.norrolin.vietradio.app.views.fragment.main.MainFragment;
import com.norrolin.vietradio.app.views.fragment.playaudio.PlayAudioFragment;
import com.norrolin.vietradio.data.model.Channel;
import com.norrolin.vietradio.databinding.FragmentChannelListBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChannelListFragment extends MyBaseBackFragment implements View.OnClickListener {
    public String TAG = ChannelListFragment.class.getSimpleName();

    public FragmentChannelListBinding mDataBinding;

    /**
     * Full lookup result for the parent's ids; favourite toggles index into it by adapter
     * position, and its size is the count shown in the title.
     */
    public List<Channel> channelList = new ArrayList<>();
    /**
     * Ids parsed from the parent's channelids string, e.g. "12-34-56" gives ["12", "34", "56"].
     */
    public List<String> idsChannelList = new ArrayList<>();
    public ChannelsAdapter adapter;

    public GridLayoutManager gridLayoutManager;
    /**
     * Grid column count, also used as the span of a full-width row in the span lookup.
     */
    public int COL_GALLERY = 3;
    public int spacing = 5;

    public Channel parentChannel;

    public Handler handler = new Handler();

    /**
     * channelMainList is the list the adapter shows (the loaded pages); channelAllList is every
     * channel found, from which further pages are sliced.
     */
    public List<Channel> channelMainList = new ArrayList<>();
    public List<Channel> channelAllList = new ArrayList<>();

    /**
     * PAGE counts pages already shown and sets the next slice start; canLoadMore blocks
     * overlapping page loads; counterLoad counts empty-result reloads and is never reset in this
     * class.
     */
    public int PAGE = 1;
    public boolean canLoadMore = true;
    public int counterLoad = 0;
    public int maxCounter = 10;
    public boolean isPagination = true;

    /**
     * Timeout fallback: if nothing has been shown yet, switch to the empty view and stop the
     * shimmer.
     */
    public Runnable runnableShimmerView = new Runnable() {
        @Override
        public void run() {
            if (channelMainList.size() == 0) {
                setViewNoData(channelMainList);
            }
        }
    };

    @Override
    public BaseViewModel getViewModel() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view itself.
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_channel_list, container, false);
        StatusBarUtil.setDarkMode(_mActivity);
        return mDataBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs once when the fragment is first shown: click listeners are set before data loading
     * begins, then a full-screen ad is requested.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initView();
        getDataChannel();
        AdsUtils.showAdsFull();
    }

    /**
     * Make a new fragment
     */
    public static ChannelListFragment newInstance(Channel channel) {
        Bundle args = new Bundle();
        ChannelListFragment fragment = new ChannelListFragment();
        args.putSerializable("obj_channel", channel);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Init
     */
    private void initView() {
        mDataBinding.btChannelBackBottom.setOnClickListener(this);
        mDataBinding.incLayoutBack.ivBtnBack.setOnClickListener(this);
    }

    /**
     * When the parent has an empty id string, nothing is loaded here and only the shimmer timeout
     * later shows the empty view; a missing parent goes straight to installAdapter with an empty
     * list, which starts the retry path.
     */
    private void getDataChannel() {
        channelList.clear();
        if (getArguments() != null) {
            parentChannel = (Channel) getArguments().getSerializable("obj_channel");
        }

        if (parentChannel != null) {
            if (!TextUtils.isEmpty(parentChannel.getChannelids())) {
                // Copied into an ArrayList so the id list is resizable, unlike the fixed-size list
                // Arrays.asList returns.
                idsChannelList = new ArrayList<>(Arrays.asList(parentChannel.getChannelids().split("-")));
                getChannelsByIds(idsChannelList);
            }
        } else {
            installAdapter(channelList);
        }
    }

    /**
     * Get Channels By Ids
     */
    private void getChannelsByIds(List<String> ids) {
        channelList.clear();
        if (ids != null && ids.size() > 0) {
            mDataBinding.emptyView.setVisibility(View.GONE);
            channelList = new ArrayList<>();

            // Radio and music channels are looked up off the main thread; radios come first in the
            // list, then music. Each thread fills a list of its own, handed over on the main
            // thread, so a reload that starts while an earlier one runs cannot mix into it.
            Thread thread = new Thread(() -> {
                List<Channel> found = new ArrayList<>();
                List<Channel> radios = ChannelsUtils.getRadioProxyById(_mActivity, ids);
                List<Channel> musics = ChannelsUtils.getMusicProxyById(_mActivity, ids);

                if (radios != null && radios.size() > 0) {
                    found.addAll(radios);
                }

                if (musics != null && musics.size() > 0) {
                    found.addAll(musics);
                }

                _mActivity.runOnUiThread(() -> {
                    // The Handler is created on the main thread, so the 85 ms delayed install also
                    // runs there and can touch views.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Replacing channelList with the fresh list keeps the favourite
                            // handler's positions aligned with what was just loaded.
                            channelList = found;
                            installAdapter(channelList);
                        }
                    }, 85L);
                });
            });
            thread.start();
        }
    }

    final void installAdapter(List<Channel> channels) {
        // Reload while the local database returns nothing, up to maxCounter times
        if ((channels == null || channels.size() == 0) && ++counterLoad <= maxCounter) {
            getDataChannel();
            return;
        }

        this.channelAllList = channels;
        if (channelAllList != null && channelAllList.size() > Const.Common.PAGE_SIZE) {
            // Copying the sublist lets later pages be appended to channelMainList without writing
            // into channelAllList. Example: with a page size of 20 and 45 channels, items 0 to 19
            // are shown, canLoadMore is true and PAGE is 1.
            this.channelMainList = new ArrayList<>(channelAllList.subList(0, Const.Common.PAGE_SIZE));
            canLoadMore = true;
            PAGE = 1;
        } else {
            // At or below one page, the shown list is the same object as the full list and paging
            // stops.
            channelMainList = channelAllList;
            canLoadMore = false;
        }

        int channelCount = 0;
        if (channelList != null && channelList.size() > 0) {
            channelCount = channelList.size();
        }
        // The title counts all channels found, not just the loaded pages.
        mDataBinding.incLayoutBack.tvTopMusic.setText(String.format(getResources().getString(R.string.sub_tit_channels), parentChannel.getSymbol(), channelCount));

        if (adapter != null) {
            // The adapter takes this list itself, as on creation, so pages appended to it show.
            adapter.addItems(channelMainList);
        } else {
            adapter = new ChannelsAdapter(getContext(), channelMainList);
            gridLayoutManager = new GridLayoutManager(getActivity(), COL_GALLERY);
            mDataBinding.rvRadioChannel.setLayoutManager(gridLayoutManager);
            mDataBinding.rvRadioChannel.setHasFixedSize(true);
            mDataBinding.rvRadioChannel.setNestedScrollingEnabled(false);

            mDataBinding.rvRadioChannel.setAdapter(adapter);
            adapter.setOnClickChannelItem(new ChannelsAdapter.OnClickChannelItem() {
                @Override
                public void onClickChannel(Channel channel, int position) {
                    // Opens the player with the clicked channel and, as its playlist, the entities
                    // of the pages loaded so far.
                    EventBusActivityScope.getDefault(_mActivity).post(new StartFragmentEvent(PlayAudioFragment.newInstance(String.format(getResources().getString(R.string.in_category_list), parentChannel.getSymbol()), channel.getChannelEntity(), ChannelsUtils.getChannelEntityFromChannelList(channelMainList), false)));
                }

                @Override
                public void onClickFavourite(Channel channel, int position) {
                    // The UI flag flips even when the id is empty; only channels with an id are
                    // written to the favourites table and have their stored entity updated.
                    if (channel != null) {
                        if (channel.isFavourite()) {
                            channelList.get(position).setFavourite(false);
                            adapter.notifyItemChanged(position);

                            if (!TextUtils.isEmpty(channel.getId())) {
                                DatabaseUtils.removeFavouriteChannels(_mActivity, channel.getId());

                                CommonUtils.showMessage(context, _mActivity.getResources().getString(R.string.remove_favourite));

                                channel.getChannelEntity().setFavourite(false);
                                DatabaseUtils.updateChannelFav(_mActivity, channel);
                            }
                        } else {
                            channelList.get(position).setFavourite(true);
                            adapter.notifyItemChanged(position);

                            if (!TextUtils.isEmpty(channel.getId())) {
                                DatabaseUtils.addFavouriteChannels(_mActivity, channel);
                                CommonUtils.showMessage(context, _mActivity.getResources().getString(R.string.add_favourite));

                                channel.getChannelEntity().setFavourite(true);
                                DatabaseUtils.updateChannelFav(_mActivity, channel);
                            }
                        }

                        // Keeps the main screen's channel lists in step with the new favourite
                        // state.
                        if (MainFragment.getInstance() != null) {
                            MainFragment.getInstance().updateCurrentChannels(channel.getChannelEntity());
                        }
                    }

                    //post change
                    BusEventApp.getInstance(_mActivity).postQueue(new ChangeFavouriteEvent(true, ChannelListFragment.class.getSimpleName()));
                }
            });

            mDataBinding.nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Scrolling down shows the bottom button; reaching the top hides it again.
                    if (scrollY > oldScrollY) {
                        mDataBinding.btChannelBackBottom.setVisibility(View.VISIBLE);
                    }

                    if (scrollY == 0) {
                        mDataBinding.btChannelBackBottom.setVisibility(View.GONE);
                    }

                    if (mDataBinding.nestedScrollView.getChildAt(mDataBinding.nestedScrollView.getChildCount() - 1) != null) {
                        // Bottom is reached when scrollY covers content height minus viewport
                        // height, e.g. content 3000 and viewport 1200 trigger at scrollY 1800 or
                        // more while scrolling down.
                        if (scrollY >= (mDataBinding.nestedScrollView.getChildAt(mDataBinding.nestedScrollView.getChildCount() - 1).getMeasuredHeight() - mDataBinding.nestedScrollView.getMeasuredHeight()) && scrollY > oldScrollY) {
                            onScrolledToBottom();
                        }
                    }
                }
            });

            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int pos) {
                    // View type 0 fills one of the COL_GALLERY columns; type 1 spans the whole
                    // row.
                    switch (adapter.getItemViewType(pos)) {
                        case 0:
                            return 1;
                        case 1:
                            return COL_GALLERY; // number of columns of the grid
                        default:
                            return -1;
                    }
                }
            });
        }
        // Uses the full list, so the empty view shows only when the lookup found nothing; the
        // shimmer is stopped either way.
        setViewNoData(channelList);
    }

    /**
     * Load more
     */
    private void onScrolledToBottom() {
        // isPagination starts true and nothing in this class changes it, so the page-by-page
        // branch below is the one that runs.
        if (!isPagination) {
            if (channelMainList.size() < channelAllList.size()) {
                if (!canLoadMore) return;
                adapter.addLoadMoreItem(channelMainList.size() - 1);
                canLoadMore = false;

                new Handler().postDelayed(() -> {
                    adapter.removeLoadMoreItem(channelMainList.size() - 1);
                    // Appends everything after the first page at once, after a 500 ms delay.
                    channelMainList.addAll(channelAllList.subList(Const.Common.PAGE_SIZE, channelAllList.size()));
                    adapter.notifyDataSetChanged();

                }, 500L);
            }
        } else {
            if (!canLoadMore) return;
            // Cleared before the delayed append so further scroll events at the bottom cannot
            // queue a second load of the same page.
            canLoadMore = false;

            // Example with page size 20 and 45 channels: PAGE 1 slices 20 to 40, and since 40 < 45
            // PAGE becomes 2; the next load slices 40 to 60, which is at least 45, so it appends
            // 40 to 45 and stops.
            int startIndex = Const.Common.PAGE_SIZE * PAGE;
            int endIndex = (Const.Common.PAGE_SIZE * PAGE) + Const.Common.PAGE_SIZE;

            // A placeholder is inserted at the last shown position and removed at the same index
            // once the page is added.
            adapter.addLoadMoreItem(channelMainList.size() - 1);

            if (channelMainList.size() < channelAllList.size()) {
                new Handler().postDelayed(() -> {

                    adapter.removeLoadMoreItem(channelMainList.size() - 1);

                    // A list ending exactly on a page boundary takes the else branch, which
                    // appends the same slice but also stops paging.
                    if (endIndex < channelAllList.size()) {
                        channelMainList.addAll(channelAllList.subList(startIndex, endIndex));
                        adapter.notifyDataSetChanged();
                        canLoadMore = true;
                        PAGE = PAGE + 1;
                    } else {
                        channelMainList.addAll(channelAllList.subList(startIndex, channelAllList.size()));
                        adapter.notifyDataSetChanged();
                        canLoadMore = false;
                    }
                }, 1000L);
            } else {
                // Nothing is left to load, so the placeholder is removed at once.
                adapter.removeLoadMoreItem(channelMainList.size() - 1);
                canLoadMore = false;
            }
        }
    }

    /**
     * Set view no data
     */
    private void setViewNoData(List<Channel> channels) {
        // Null and empty lists both show the empty view.
        if (channels == null || channels.size() == 0) {
            mDataBinding.emptyView.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.emptyView.setVisibility(View.GONE);
        }
        mDataBinding.shimmerViewContainer.stopShimmerAnimation();
        mDataBinding.shimmerViewContainer.setVisibility(View.GONE);
    }

    private void startShimmerView() {
        mDataBinding.shimmerViewContainer.startShimmerAnimation();
        // Schedules runnableShimmerView after Const.Common.TIMEOUT; onStop cancels it.
        handler.postDelayed(runnableShimmerView, Const.Common.TIMEOUT);
    }

    /**
     * Click
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_channel_back_bottom:
            // Both the bottom button and the header back icon leave the screen.
            case R.id.iv_btn_back:
                _mActivity.onBackPressed();
                break;

            default:
                break;
        }
    }

    /******************************************************************************
     * Handler Event Area
     *****************************************************************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeFavouriteEvent(ChangeFavouriteEvent event) {
        boolean isChange = event.isChange();
        String className = event.getClassName();
        // Events tagged with this class's name came from its own favourite toggle and are skipped;
        // any other sender, or a missing name, triggers a full reload from the parent's ids.
        if (TextUtils.isEmpty(className) || !className.equalsIgnoreCase(ChannelListFragment.class.getSimpleName())) {
            channelList = new ArrayList<>();
            getDataChannel();
        }
    }

    /******************************************************************************
     * Override Fragment
     *****************************************************************************/
    @Override
    public void onStart() {
        super.onStart();
        // The shimmer restarts on every start, including a return from the background.
        startShimmerView();

        // EventBus rejects registering the same subscriber twice, so registration is guarded; the
        // fragment stays subscribed across stop and start until onDestroy.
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
    public void onStop() {
        super.onStop();
        // onStart posts the timeout again.
        handler.removeCallbacks(runnableShimmerView);
        mDataBinding.shimmerViewContainer.stopShimmerAnimation();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the animation stops here; the pending timeout is removed in onStop.
        mDataBinding.shimmerViewContainer.stopShimmerAnimation();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true consumes the back press after popping this fragment; the ad is requested
        // only if the fragment is still added and visible after the pop.
        pop();
        if (isAdded() && isVisible())
            AdsUtils.showAdsFull();
        return true;
    }
}
