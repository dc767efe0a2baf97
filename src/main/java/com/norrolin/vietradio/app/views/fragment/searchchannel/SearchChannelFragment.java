/*
 * Lets the user filter the locally stored radio and music channels by name and act on the results.
 * Every channel is loaded from the local database into channelListAll when the view is created and
 * again whenever the fragment becomes visible. A search runs when the keyboard's search action is
 * pressed or the field's right-hand drawable is tapped. searchChannelLocal then builds a fresh
 * channelList, and installAdapter either creates the grid adapter once or hands it the new list,
 * toggling the empty view. Tapping a result posts an event that opens the player, and tapping its
 * favourite icon flips the stored favourite state and broadcasts the change.
 */
package com.norrolin.vietradio.app.views.fragment.searchchannel;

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
import androidx.lifecycle.ViewModelProviders;

import com.jaeger.library.StatusBarUtil;
import com.norrolin.vietradio.R;
import com.norrolin.vietradio.app.adapter.ChannelsAdapter;
import com.norrolin.vietradio.app.base.fragment.MyBaseMainFragment;
import com.norrolin.vietradio.app.common.constant.Const;
import com.norrolin.vietradio.app.common.eventbus.BusEventApp;
import com.norrolin.vietradio.app.common.eventbus.model.ChangeFavouriteEvent;
import com.norrolin.vietradio.app.common.eventbus.model.StartFragmentEvent;
import com.norrolin.vietradio.app.common.utils.ChannelsUtils;
import com.norrolin.vietradio.app.common.utils.CommonUtils;
import com.norrolin.vietradio.app.database.utils.DatabaseUtils;
import com.norrolin.vietradio.app.views.fragment.playaudio.PlayAudioFragment;
import com.norrolin.vietradio.data.model.Channel;
import com.norrolin.vietradio.databinding.FragmentSearchChannelBinding;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import torsaren.mylibrary.utils.AccentRemover;
import torsaren.mylibrary.utils.KeyboardUtil;
import torsaren.mylibrary.widget.GridSpacingItemDecoration;

public class SearchChannelFragment extends MyBaseMainFragment implements View.OnClickListener {

    public String TAG = SearchChannelFragment.class.getSimpleName();

    public FragmentSearchChannelBinding mDataBinding;

    /**
     * channelListAll is the full search source; channelList holds the current results shown by the
     * adapter and is replaced with a new instance on every search, which is why installAdapter
     * passes it to updateList rather than relying on the adapter's old reference.
     */
    public List<Channel> channelListAll = new ArrayList<>();
    public List<Channel> channelList = new ArrayList<>();

    public ChannelsAdapter adapter;
    /**
     * Column count and pixel spacing handed to GridSpacingItemDecoration the first time the
     * adapter is installed.
     */
    public int COL_GALLERY = 3;
    public int spacing = 5;

    // ============= search box ==============
    public String strSearch;
    /**
     * Set to true by handleSearchWithEditText and read by showIconSearchOrClearText when the field
     * is empty.
     */
    public boolean isLoadingSearch = false;
    /**
     * Carries the delayed progress-hide callbacks; handleSearchWithEditText removes every pending
     * callback and message on it before searching.
     */
    public Handler mHandler = new Handler();

    // debounce for typed text
    public Handler searchHandler = new Handler();
    public Runnable searchRunnable;

    public static SearchChannelFragment newInstance() {
        SearchChannelFragment fragment = new SearchChannelFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated unattached to the container, and the view model is scoped to
        // this fragment; getViewModel casts the inherited field back to SearchChannelViewModel.
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_channel, container, false);
        StatusBarUtil.setDarkMode(_mActivity);
        mViewModel = ViewModelProviders.of(this).get(SearchChannelViewModel.class);
        return mDataBinding.getRoot();
    }

    @Override
    public SearchChannelViewModel getViewModel() {
        return (SearchChannelViewModel) mViewModel;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // init attaches the cancel-button and search-field listeners, so those views do nothing
        // until this callback has run.
        init();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading in both onViewCreated and setUserVisibleHint means channelListAll is rebuilt
        // from the database each time the screen is shown, picking up changes made on other
        // screens.
        getAllChannelsData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            getAllChannelsData();
        }
    }

    private void init() {
        // ============  view ===========
        mDataBinding.incLayoutSearch.tvSearchCancel.setOnClickListener(this);

        // ============ data =============

        setupEditSearch();
    }

    /**
     * getAllChannelsData
     */
    private void getAllChannelsData() {
        // A new list is assigned instead of clearing the old one; radio channels are added before
        // music, so search results keep that order, and a null or empty query result from the
        // database is skipped.
        channelListAll = new ArrayList<>();
        // radio
        List<Channel> allRadio = DatabaseUtils.getAllRadio(_mActivity);

        // music
        List<Channel> allMusic = DatabaseUtils.getAllMusic(_mActivity);

        //add value to array
        if (allRadio != null && allRadio.size() > 0) {
            channelListAll.addAll(allRadio);
        }

        if (allMusic != null && allMusic.size() > 0) {
            channelListAll.addAll(allMusic);
        }
    }

    private void setViewNoData(List<Channel> dataList) {
        // The empty view is shown for a null or empty list and hidden otherwise.
        if (dataList == null || dataList.size() == 0) {
            mDataBinding.emptyView.setVisibility(View.VISIBLE);

        } else {
            mDataBinding.emptyView.setVisibility(View.GONE);
        }
    }

    private void installAdapter() {
        // Later calls only push the new list, so the item decoration and click listener are added
        // exactly once; a second addItemDecoration would stack its spacing.
        if (adapter != null) {
            adapter.updateList(channelList);

        } else {
            adapter = new ChannelsAdapter(this.getContext(), channelList);
            mDataBinding.rvChannelSearch.setHasFixedSize(true);
            mDataBinding.rvChannelSearch.addItemDecoration(new GridSpacingItemDecoration(COL_GALLERY, spacing, true));
            mDataBinding.rvChannelSearch.setAdapter(adapter);

            adapter.setOnClickChannelItem(new ChannelsAdapter.OnClickChannelItem() {
                @Override
                public void onClickChannel(Channel channel, int position) {
                    // channelList is read at tap time, so the player receives the tapped channel's
                    // entity plus the entities of the latest search results.
                    EventBusActivityScope.getDefault(_mActivity).post(new StartFragmentEvent(
                            PlayAudioFragment.newInstance(
                                    getResources().getString(R.string.in_search_list),
                                    channel.getChannelEntity(),
                                    ChannelsUtils.getChannelEntityFromChannelList(channelList),
                                    false)

                    ));
                }

                @Override
                public void onClickFavourite(Channel channel, int position) {
                    if (channel != null) {
                        // The on-screen state is flipped and redrawn first; the database writes
                        // and the toast happen only when the channel has a non-empty id, so a
                        // channel without an id changes only in the list display.
                        if (channel.isFavourite()) {
                            channelList.get(position).setFavourite(false);
                            adapter.notifyItemChanged(position);
                            if (!TextUtils.isEmpty(channel.getId())) {

                                // remove on local database
                                DatabaseUtils.removeFavouriteChannels(_mActivity, channel.getId());
                                CommonUtils.showMessage(context, _mActivity.getResources().getString(R.string.remove_favourite));

                                // update favourite state of the channel
                                channel.getChannelEntity().setFavourite(false);
                                DatabaseUtils.updateChannelFav(_mActivity, channel);
                            }
                        } else {
                            channelList.get(position).setFavourite(true);
                            adapter.notifyItemChanged(position);

                            // add on local database
                            if (!TextUtils.isEmpty(channel.getId())) {
                                DatabaseUtils.addFavouriteChannels(_mActivity, channel);
                                CommonUtils.showMessage(context, _mActivity.getResources().getString(R.string.add_favourite));

                                // update favourite state of the channel
                                channel.getChannelEntity().setFavourite(true);
                                DatabaseUtils.updateChannelFav(_mActivity, channel);
                            }
                        }
                    }

                    // notify favourite change
                    // Posted on every favourite tap, including a null channel, so other screens
                    // refresh their favourite state.
                    BusEventApp.getInstance(_mActivity).postQueue(new ChangeFavouriteEvent(true));
                }
            });
        }

        setViewNoData(channelList);
    }

    /**
     * setup ui search
     */
    private void setupEditSearch() {
        mDataBinding.incLayoutSearch.edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text that is empty or only whitespace returns here, before the pending runnable
                // is touched.
                strSearch = mDataBinding.incLayoutSearch.edSearch.getText().toString().trim();

                // for case clear text
                if (TextUtils.isEmpty(strSearch)) {
                    return;
                }

                if (searchRunnable != null) {
                    searchHandler.removeCallbacks(searchRunnable);
                }
                searchRunnable = () -> {

                };
                searchHandler.postDelayed(searchRunnable, 500L);
            }

            @Override
            public void afterTextChanged(Editable s) {

                // show clear icon when there is text
                showIconSearchOrClearText();

                // afterTextChanged runs after onTextChanged for the same edit, so it replaces the
                // runnable that onTextChanged just posted, using the Editable's trimmed text.
                if (searchRunnable != null) {
                    searchHandler.removeCallbacks(searchRunnable);
                }
                strSearch = s.toString().trim();
                searchRunnable = () -> {

                };
                searchHandler.postDelayed(searchRunnable, 500L);

            }
        });

        mDataBinding.incLayoutSearch.edSearch.setOnEditorActionListener((v, actionId, event) -> {
            boolean isSearchEnter = false;
            // The action is consumed (true) only when a non-empty query was searched; an empty
            // field returns false after hiding the keyboard.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // hide keyboard
                KeyboardUtil.hideSoftKeyboardWithEditText(getActivity(), mDataBinding.incLayoutSearch.edSearch);
                mDataBinding.incLayoutSearch.edSearch.clearFocus();
                strSearch = mDataBinding.incLayoutSearch.edSearch.getText().toString().trim();

                if (TextUtils.isEmpty(strSearch)) {
                    return false;
                }

                isSearchEnter = true;

                // show progress bar
                showProgressBarSearch(true);
                // Hides the progress state after Const.Time.TWENTY_SECONDS.
                mHandler.postDelayed(() -> {
                    showProgressBarSearch(false);
                }, Const.Time.TWENTY_SECONDS);

                // search channel
                handleSearchWithEditText(strSearch);
            }

            return isSearchEnter;
        });

        mDataBinding.incLayoutSearch.edSearch.setDrawableClickListener(target -> {
            switch (target) {
                // The right-hand drawable is the delete icon set by showIconSearchOrClearText;
                // tapping it runs an empty search, which leaves channelList empty and shows the
                // empty view, then clears the text and the icon.
                case RIGHT:
                    // reset search
                    showProgressBarSearch(true);
                    mHandler.postDelayed(() -> {
                        showProgressBarSearch(false);
                    }, Const.Time.TWENTY_SECONDS);
                    handleSearchWithEditText("");

                    // clear icon
                    mDataBinding.incLayoutSearch.edSearch.setText("");
                    mDataBinding.incLayoutSearch.edSearch.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * handleSearchWithEditText
     */
    private void handleSearchWithEditText(String content) {
        // The given content replaces strSearch, so a reset call with "" also wipes the stored
        // query.
        isLoadingSearch = true;

        strSearch = content;
        mHandler.removeCallbacksAndMessages(null);

        // search
        searchChannelLocal();
    }

    /**
     * search local data
     */
    private void searchChannelLocal() {
        // reset list new
        channelList = new ArrayList<>();

        // An empty query installs an empty channelList, so the screen shows the empty view rather
        // than every channel.
        if (TextUtils.isEmpty(strSearch) || strSearch.length() <= 0) {
            installAdapter();
        } else {
            // strSearch keeps the accent-stripped form; lowercasing and trimming are applied only
            // in the comparison, e.g. query "VOV" and symbol " Vov1 " become "vov" and "vov1", so
            // the channel matches.
            strSearch = AccentRemover.removeAccent(strSearch);
            for (int i = 0; i < channelListAll.size(); i++) {
                Channel channel = channelListAll.get(i);
                if (channel != null) {
                    // Null entries and channels whose symbol is null or empty never match.
                    if (TextUtils.isEmpty(channel.getSymbol())) {
                        continue;
                    }

                    String name = AccentRemover.removeAccent(channel.getSymbol().toLowerCase().trim());
                    if (name.contains(strSearch.toLowerCase().trim())) {
                        channelList.add(channel);
                    }
                }
            }

            installAdapter();
        }
    }

    /**
     * showProgressBarSearch
     */
    private void showProgressBarSearch(boolean isShow) {
        // Only the hide path has an effect: it refreshes the field's right-hand icon.
        if (!isShow) {
            showIconSearchOrClearText();
        }
    }

    /**
     * showIconSearchOrClearText
     */
    private void showIconSearchOrClearText() {
        // Non-empty text shows ic_delete on the right, the drawable that the RIGHT click handler
        // treats as reset.
        if (mDataBinding.incLayoutSearch.edSearch.getText().length() == 0) {
            if (!isLoadingSearch) {
            }
        } else {
            mDataBinding.incLayoutSearch.edSearch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_delete, 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clearing here empties the field and removes the icon but runs no search, so the
            // current results stay on screen.
            case R.id.tv_search_cancel:

                mDataBinding.incLayoutSearch.edSearch.setText("");
                mDataBinding.incLayoutSearch.edSearch.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                break;
            default:
                break;
        }
    }
}
