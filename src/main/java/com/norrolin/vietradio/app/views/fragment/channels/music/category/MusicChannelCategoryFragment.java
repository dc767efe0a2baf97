/*
 * Shows music categories as a three-column grid with a local text filter. getDataLocal reads all
 * stored music channels and music categories on a worker thread, copies the categories into the
 * list bound to ChannelsAdapter, and installAdapter builds or refreshes the grid. Tapping a
 * category opens its channel list, and tapping a plain channel posts an event to play it, using
 * the shown list as the playlist. The keyboard search action filters the original categories by
 * name, while the clear icon or the cancel button restores the full list. A shimmer placeholder
 * runs from onStart until the list is shown or a timeout finds no channels.
 */
package com.norrolin.vietradio.app.views.fragment.channels.music.category;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;

import com.jaeger.library.StatusBarUtil;
import com.norrolin.vietradio.R;
import com.norrolin.vietradio.app.adapter.ChannelsAdapter;
import com.norrolin.vietradio.app.base.fragment.MyBaseMainFragment;
import com.norrolin.vietradio.app.common.constant.Const;
import com.norrolin.vietradio.app.common.eventbus.model.StartFragmentEvent;
import com.norrolin.vietradio.app.common.utils.ChannelsUtils;
import com.norrolin.vietradio.app.common.utils.CommonUtils;
import com.norrolin.vietradio.app.common.utils.SaveUtils;
import com.norrolin.vietradio.app.database.utils.DatabaseUtils;
import com.norrolin.vietradio.app.views.fragment.channels.childs.ChannelListFragment;
import com.norrolin.vietradio.app.views.fragment.playaudio.PlayAudioFragment;
import com.norrolin.vietradio.data.api.base.NetworkResource;
import com.norrolin.vietradio.data.model.Category;
import com.norrolin.vietradio.data.model.Channel;
import com.norrolin.vietradio.data.model.ChannelEntity;
import com.norrolin.vietradio.databinding.FragmentMusicChannelsCategoryBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import torsaren.mylibrary.listerner.DrawableClickListener;
import torsaren.mylibrary.utils.AccentRemover;
import torsaren.mylibrary.utils.KeyboardUtil;
import torsaren.mylibrary.widget.GridSpacingItemDecoration;

public class MusicChannelCategoryFragment extends MyBaseMainFragment implements View.OnClickListener {
    public String TAG = MusicChannelCategoryFragment.class.getSimpleName();

    public FragmentMusicChannelsCategoryBinding mDataBinding;

    /**
     * Holds all stored music channels. It is read so the shimmer timeout and the category-fetch
     * observer can tell whether any channels have loaded.
     */
    public List<Channel> musicAllChannels = new ArrayList<>();
    /**
     * Holds the unfiltered categories as last read from storage. Search and reset always rebuild
     * the shown list from this list, so it must not be filtered in place.
     */
    public List<Channel> categoryMusicChannelOrigin = new ArrayList<>();
    /**
     * Holds the list currently shown by the adapter. Search and reset replace it with a new list,
     * while getDataLocal appends to the existing one.
     */
    public List<Channel> listChannelsMusic = new ArrayList<>();

    public ChannelsAdapter adapter;
    /**
     * Sets the number of grid columns, which is passed with spacing to GridSpacingItemDecoration.
     */
    public int COL_GALLERY = 3;
    public int spacing = 5;

    /**
     * Keeps the last task posted to searchHandler, so the next text change can cancel it before
     * posting a new one 500 ms later.
     */
    public Runnable searchRunnable;
    public Handler searchHandler = new Handler();
    public String strSearch;
    /**
     * Set when a search runs and read by showIconSearchOrClearText.
     */
    public boolean isLoadingSearch = false;
    /**
     * Carries the delayed progress reset. handleSearchWithEditText clears every pending task on
     * this handler.
     */
    public Handler mHandler = new Handler();
    public Handler handler = new Handler();
    /**
     * Runs Const.Common.TIMEOUT after startShimmerView. If no channels have been read by then,
     * setViewNoData stops the shimmer and shows the empty view.
     */
    public Runnable runnableShimmerView = new Runnable() {
        @Override
        public void run() {
            if (musicAllChannels.size() == 0) {
                setViewNoData(musicAllChannels);
            }
        }
    };

    /**
     * Fills the grid from storage only; no network request is made on this path.
     */
    private void getAllChannelsData() {
        getDataLocal();
    }

    /**
     * The database reads run on a new thread to keep them off the main thread. The adapter work is
     * posted back with runOnUiThread, because views may only be touched on the UI thread.
     */
    private void getDataLocal() {
        new Thread(() -> {
            musicAllChannels = DatabaseUtils.getAllMusic(_mActivity);
            categoryMusicChannelOrigin = DatabaseUtils.getAllMusicCategory(_mActivity);

            _mActivity.runOnUiThread(() -> {
                if (categoryMusicChannelOrigin != null || categoryMusicChannelOrigin.size() > 0) {
                    // Appends to the shown list, then builds the adapter on first use or refreshes
                    // it.
                    listChannelsMusic.addAll(categoryMusicChannelOrigin);
                    installAdapter();
                }
            });
        }).start();
    }

    /**
     * Does the same storage sync as MusicChannelsFragment, but shows a toast when offline instead
     * of returning silently.
     */
    private void getMusicAllChannels() {
        if (!CommonUtils.isNetworkConnection(_mActivity)) {
            CommonUtils.ToastNotConnectInternet(_mActivity);
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("type_tv", Const.TypeTV.MUSIC);
        params.put("radio", Const.Common.RADIO);

        LiveData<NetworkResource<List<ChannelEntity>>> resultLiveData = getViewModel().getMusicAllChannelList(params);
        if (resultLiveData != null) {
            resultLiveData.observe(this, listNetworkResource -> {
                List<ChannelEntity> channelEntityList = listNetworkResource.data;

                if (channelEntityList != null && channelEntityList.size() > 0) {
                    List<Channel> channels = DatabaseUtils.getAllMusic(_mActivity);

                    if (channels != null && channels.size() != 0) {
                        if (channels.size() != channelEntityList.size()) {
                            SaveUtils.saveMusicChannelAll(context, channelEntityList);
                        }
                    } else {
                        SaveUtils.saveMusicChannelAll(context, channelEntityList);
                    }
                }
            });
        }
    }

    private void getMusicCategoryList() {
        // The empty view is hidden before the network check, so being offline leaves it hidden and
        // only shows a toast.
        mDataBinding.emptyView.setVisibility(View.GONE);

        if (!CommonUtils.isNetworkConnection(_mActivity)) {
            CommonUtils.ToastNotConnectInternet(_mActivity);
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("type_tv", Const.TypeTV.MUSIC);
        params.put("radio", Const.Common.RADIO);

        LiveData<NetworkResource<List<Category>>> resultLiveData = getViewModel().getMusicCategoryChannelList(params);
        if (resultLiveData != null) {
            resultLiveData.observe(this, listNetworkResource -> {
                List<Category> categoryList = listNetworkResource.data;

                if (categoryList != null && categoryList.size() > 0) {
                    // Flattening the categories runs on a worker thread. The database comparison
                    // and the save then run back on the UI thread.
                    new Thread(() -> {
                        List<ChannelEntity> channelEntityList = ChannelsUtils.getChannelEntityFromCategoryList(listNetworkResource.data);

                        _mActivity.runOnUiThread(() -> {
                            if (channelEntityList != null && channelEntityList.size() > 0) {
                                List<Channel> categoryMusic = DatabaseUtils.getAllMusicCategory(_mActivity);

                                if (categoryMusic != null && categoryMusic.size() != 0) {
                                    // A save happens when storage holds no categories or when the
                                    // stored count differs from the flattened count.
                                    if (categoryMusic.size() != channelEntityList.size()) {
                                        SaveUtils.saveMusicCategory(context, channelEntityList);
                                    }
                                } else {
                                    SaveUtils.saveMusicCategory(context, channelEntityList);
                                }
                            }
                        });
                    }).start();

                }

                // Runs on every delivered result, success or error, and reloads from storage when
                // no channels have been read yet.
                if (musicAllChannels == null || musicAllChannels.size() == 0) {
                    getDataLocal();
                }
            });
        }
    }

    /**
     * Removes every pending mHandler task, including the delayed progress reset that both callers
     * post just before calling here. It then filters right away without any debounce.
     */
    private void handleSearchWithEditText(String keyword) {
        isLoadingSearch = true;

        strSearch = keyword;

        mHandler.removeCallbacksAndMessages(null);

        searchChannelLocal(strSearch);
    }

    /**
     * Must run after onCreateView, because it reaches views through mDataBinding.
     */
    private void init() {
        mDataBinding.incLayoutSearch.tvSearchCancel.setOnClickListener(this);

        setupEditSearch();
    }

    /**
     * Creates the adapter and sets up the grid only once. Later calls hand the new list to
     * updateList, so the spacing decoration is not added a second time.
     */
    private void installAdapter() {
        if (adapter != null) {
            adapter.updateList(listChannelsMusic);
        } else {
            adapter = new ChannelsAdapter(getContext(), listChannelsMusic);

            mDataBinding.rvMusicChannel.setHasFixedSize(true);
            mDataBinding.rvMusicChannel.addItemDecoration(new GridSpacingItemDecoration(COL_GALLERY, spacing, true));
            mDataBinding.rvMusicChannel.setAdapter(adapter);

            adapter.setOnClickChannelItem(new ChannelsAdapter.OnClickChannelItem() {
                @Override
                public void onClickChannel(Channel channel, int position) {
                    // A category opens a child list fragment on this fragment's stack. A plain
                    // channel is played through an event on the activity-scoped bus, with every
                    // channel in the currently shown list as the playlist.
                    if (channel.isCategory()) {
                        start(ChannelListFragment.newInstance(channel));
                    } else {
                        EventBusActivityScope.getDefault(_mActivity).post(
                                new StartFragmentEvent(
                                        PlayAudioFragment.newInstance(
                                                "", channel.getChannelEntity(),
                                                ChannelsUtils.getChannelEntityFromChannelList(listChannelsMusic), false
                                        )
                                )
                        );
                    }
                }

                @Override
                public void onClickFavourite(Channel channel, int position) {

                }
            });
        }

        // Also ends the shimmer, so the first fill of the list replaces the placeholder.
        setViewNoData(listChannelsMusic);
    }

    public static MusicChannelCategoryFragment newInstance() {
        Bundle args = new Bundle();
        MusicChannelCategoryFragment fragment = new MusicChannelCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void searchChannelLocal(String keyword) {

        // An empty keyword leaves the shown list as it was. The reset paths restore the full list
        // themselves after calling this.
        if (!TextUtils.isEmpty(keyword) && keyword.length() > 0) {

            // The keyword and each symbol go through AccentRemover and are lowercased and trimmed
            // before a substring test. For example, " Pop " matches a symbol "K-Pop Hits".
            String keywordSearch = AccentRemover.removeAccent(keyword);

            // A new list replaces the shown one, so categoryMusicChannelOrigin is never changed.
            // Categories with a null or empty symbol are skipped.
            listChannelsMusic = new ArrayList<>();

            for (int i = 0; i < categoryMusicChannelOrigin.size(); i++) {
                Channel category = categoryMusicChannelOrigin.get(i);
                if (category != null && !TextUtils.isEmpty(category.getSymbol())
                        && AccentRemover.removeAccent(category.getSymbol().toLowerCase().trim()).contains(keywordSearch.toLowerCase().trim())) {
                    listChannelsMusic.add(category);
                }

            }
            installAdapter();
        }
    }

    /**
     * Shows the empty view for a null or empty list. In every case it stops and hides the shimmer.
     */
    private void setViewNoData(List<Channel> results) {
        if (results != null && results.size() != 0) {
            mDataBinding.emptyView.setVisibility(View.GONE);
        } else {
            mDataBinding.emptyView.setVisibility(View.VISIBLE);
        }
        mDataBinding.shimmerViewContainer.stopShimmerAnimation();
        mDataBinding.shimmerViewContainer.setVisibility(View.GONE);
    }

    /**
     * Wires three inputs: text changes reschedule a 500 ms task on searchHandler, the keyboard
     * search action filters at once, and the right-hand drawable clears the search.
     */
    private void setupEditSearch() {

        mDataBinding.incLayoutSearch.edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                strSearch = mDataBinding.incLayoutSearch.edSearch.getText().toString().trim();
                // Clearing the box returns here, but afterTextChanged still cancels and reposts
                // the task.
                if (TextUtils.isEmpty(strSearch)) {
                    return;
                }

                if (searchRunnable != null) {
                    searchHandler.removeCallbacks(searchRunnable);
                }

                searchRunnable = () -> {
                };

                searchHandler.postDelayed(searchRunnable, 500);

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear icon whenever the box has text.
                showIconSearchOrClearText();

                if (searchRunnable != null) {
                    searchHandler.removeCallbacks(searchRunnable);
                }

                strSearch = s.toString().trim();

                searchRunnable = () -> {
                };

                searchHandler.postDelayed(searchRunnable, 500);

            }
        });

        mDataBinding.incLayoutSearch.edSearch.setOnEditorActionListener((textView, actionId, event) -> {
            // Only the keyboard search action is handled. Returning false for other actions leaves
            // them to default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtil.hideSoftKeyboardWithEditText(getActivity(), mDataBinding.incLayoutSearch.edSearch);
                mDataBinding.incLayoutSearch.edSearch.clearFocus();
                strSearch = mDataBinding.incLayoutSearch.edSearch.getText().toString().trim();

                // An empty query is not consumed and filters nothing.
                if (TextUtils.isEmpty(strSearch)) {
                    return false;
                }

                mHandler.postDelayed(() -> showProgressBarSearch(false), Const.Time.TWENTY_SECONDS);
                handleSearchWithEditText(strSearch);

                return true;
            }
            return false;
        });

        mDataBinding.incLayoutSearch.edSearch.setDrawableClickListener(new DrawableClickListener() {
            @Override
            public void onClick(DrawablePosition target) {
                switch (target) {
                    case RIGHT:
                        // The right drawable is the clear icon: reset the search and show all categories
                        mHandler.postDelayed(() -> showProgressBarSearch(false), Const.Time.TWENTY_SECONDS);
                        handleSearchWithEditText("");
                        // Setting the text here also fires the text watcher, which reposts its
                        // delayed task.
                        mDataBinding.incLayoutSearch.edSearch.setText("");
                        mDataBinding.incLayoutSearch.edSearch.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        listChannelsMusic = new ArrayList<>();
                        listChannelsMusic.addAll(categoryMusicChannelOrigin);
                        installAdapter();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void showIconSearchOrClearText() {
        // With empty text nothing changes, so an icon already removed by a reset path stays off.
        if (mDataBinding.incLayoutSearch.edSearch.getText().length() == 0) {
            if (!isLoadingSearch) {
            }
        } else {
            mDataBinding.incLayoutSearch.edSearch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_delete, 0);
        }
    }

    /**
     * Only the hide case does anything, and it just refreshes the search icon.
     */
    private void showProgressBarSearch(boolean isShow) {
        if (!isShow) {
            showIconSearchOrClearText();
        }
    }

    /**
     * Called from every onStart, so each return to the screen restarts the placeholder and
     * schedules a new no-data check.
     */
    private void startShimmerView() {
        mDataBinding.shimmerViewContainer.startShimmerAnimation();
        // Uses the separate handler field, so clearing mHandler during a search does not cancel
        // this timeout.
        handler.postDelayed(runnableShimmerView, Const.Common.TIMEOUT);
    }

    @Override
    public void onClick(View v) {
        // The cancel button clears the text and icon and restores the full category list directly,
        // without going through handleSearchWithEditText.
        switch (v.getId()) {
            case R.id.tv_search_cancel:
                mDataBinding.incLayoutSearch.edSearch.setText("");
                mDataBinding.incLayoutSearch.edSearch.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                listChannelsMusic = new ArrayList<>();
                listChannelsMusic.addAll(categoryMusicChannelOrigin);
                installAdapter();
                break;

            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_music_channels_category, container, false);
        StatusBarUtil.setDarkMode(_mActivity);

        // getViewModel casts this field, so the assignment must happen before any request method
        // is called.
        mViewModel = ViewModelProviders.of(this).get(MusicChannelCategoryViewModel.class);
        return mDataBinding.getRoot();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        // Setup and the first load run here; onViewCreated does nothing beyond calling super.
        super.onLazyInitView(savedInstanceState);
        init();
        getAllChannelsData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the shimmer while the fragment is paused. onStart starts it again along with a
        // fresh timeout.
        mDataBinding.shimmerViewContainer.stopShimmerAnimation();
    }

    @Override
    public void onStart() {
        super.onStart();
        startShimmerView();
    }

    @Override
    public void onStop() {
        super.onStop();
        mDataBinding.shimmerViewContainer.stopShimmerAnimation();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {

        }
    }

    @Override
    public MusicChannelCategoryViewModel getViewModel() {
        return (MusicChannelCategoryViewModel) mViewModel;
    }
}
