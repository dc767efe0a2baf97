/*
 * Shows radio channels and blog-radio categories in a paged grid, first from the local database
 * and then from two network requests. onLazyInitView fills the grid from stored rows and then
 * fires both requests. Each response sets its own flag, and the merge in
 * handleLoadRadioChannelsSuccess runs only once both flags are true, putting blog-radio entries
 * before filtered radio channels. installAdapter shows the first page and onScrolledToBottom
 * appends the rest. Favourite taps are saved and broadcast as a ChangeFavouriteEvent tagged with
 * this class name, which this fragment's own subscriber skips. A shimmer placeholder runs from
 * onStart until data arrives or a timeout fires.
 */
package com.norrolin.vietradio.app.views.fragment.channels.radio.category;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.jaeger.library.StatusBarUtil;
import com.norrolin.vietradio.R;
import com.norrolin.vietradio.app.adapter.ChannelsAdapter;
import com.norrolin.vietradio.app.base.fragment.MyBaseMainFragment;
import com.norrolin.vietradio.app.common.constant.Const;
import com.norrolin.vietradio.app.common.eventbus.BusEventApp;
import com.norrolin.vietradio.app.common.eventbus.model.ChangeFavouriteEvent;
import com.norrolin.vietradio.app.common.eventbus.model.LoadChannelEvent;
import com.norrolin.vietradio.app.common.eventbus.model.StartFragmentEvent;
import com.norrolin.vietradio.app.common.utils.ChannelsUtils;
import com.norrolin.vietradio.app.common.utils.CommonUtils;
import com.norrolin.vietradio.app.common.utils.SaveUtils;
import com.norrolin.vietradio.app.database.utils.DatabaseUtils;
import com.norrolin.vietradio.app.views.fragment.channels.childs.ChannelListFragment;
import com.norrolin.vietradio.app.views.fragment.main.MainFragment;
import com.norrolin.vietradio.app.views.fragment.playaudio.PlayAudioFragment;
import com.norrolin.vietradio.data.api.base.NetworkResource;
import com.norrolin.vietradio.data.model.Category;
import com.norrolin.vietradio.data.model.Channel;
import com.norrolin.vietradio.data.model.ChannelEntity;
import com.norrolin.vietradio.databinding.FragmentRadioChannelsCategoryBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import torsaren.mylibrary.adapter.genericadapter.GenericBaseAdapter;
import torsaren.mylibrary.widget.GridSpacingItemDecoration;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RadioChannelCategoryFragment extends MyBaseMainFragment {

	public String TAG = RadioChannelCategoryFragment.class.getSimpleName();

	public FragmentRadioChannelsCategoryBinding mDataBinding;
	public ChannelsAdapter adapter;

	/**
	 * Merged network result, emptied and rebuilt on every merge attempt.
	 */
	public List<Channel> channelList = new ArrayList<>();

	public List<Channel> radioChannelList = new ArrayList<>();
	public List<Channel> blogRadioChannelList = new ArrayList<>();

	/**
	 * Merged list built from the database on load and after outside favourite changes; its size
	 * decides whether a later network merge replaces the grid.
	 */
	public List<Channel> channelListCache = new ArrayList<>();

	public List<Channel> radioChannelListCache = new ArrayList<>();
	public List<Channel> blogRadioChannelListCache = new ArrayList<>();

    /**
     * channelMainList is what the adapter shows and channelAllList is the whole list it pages
     * from; when the whole list fits in one page both refer to the same list object.
     */
    public List<Channel> channelMainList = new ArrayList<>();
    public List<Channel> channelAllList = new ArrayList<>();

	// Grid setup:
	public int COL_GALLERY = 3;
	public int spacing = 5;

	public int currentPage = 0;

	/**
	 * Each flag is set once its request has been handled, or when no LiveData came back; the merge
	 * waits for both to be true.
	 */
	public boolean loadRadio = false;
	public boolean loadBlogRadio = false;

	public RadioChannelCategoryFragment() {

	}

	public static RadioChannelCategoryFragment newInstance() {
		Bundle args = new Bundle();

		RadioChannelCategoryFragment fragment = new RadioChannelCategoryFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Runs when the fragment is first shown: stored channels go on screen before either network
	 * request starts, using the binding and ViewModel made in onCreateView.
	 */
	@Override
	public void onLazyInitView(@Nullable Bundle savedInstanceState) {
		super.onLazyInitView(savedInstanceState);
		getAllChannelsData();
		init();
	}

	@Override
	public RadioChannelCategoryViewModel getViewModel() {
		return (RadioChannelCategoryViewModel) mViewModel;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	/**
	 * Turns off change animations so notifyItemChanged after a favourite toggle redraws the cell
	 * in place instead of cross-fading it.
	 */
	private void init() {
		((SimpleItemAnimator)mDataBinding.rvRadioChannel.getItemAnimator()).setSupportsChangeAnimations(false);
	}

	/**
	 * Blog-radio rows come first and filtered radio rows after. The grid is set only when
	 * something was stored, so an empty database leaves the shimmer up until the network or the
	 * timeout.
	 */
	private void loadChannelLocal() {
		channelListCache.clear();
		blogRadioChannelListCache.clear();
		radioChannelListCache.clear();

		blogRadioChannelListCache = DatabaseUtils.getAllBlogRadio(_mActivity);
		radioChannelListCache = DatabaseUtils.getAllRadio(_mActivity);

		if (blogRadioChannelListCache != null && blogRadioChannelListCache.size() > 0) {
			channelListCache.addAll(blogRadioChannelListCache);
		}

		if (radioChannelListCache != null && radioChannelListCache.size() > 0) {
			channelListCache.addAll(ChannelsUtils.filterRadioChannels(radioChannelListCache));
		}

		if (channelListCache != null && channelListCache.size() > 0) {
			installAdapter(channelListCache);
		}
	}

	private void getAllChannelsData() {
		loadChannelLocal();

		getRadioChannelList();
		getBlogRadioChannels();
	}

	/**
	 * Offline, this returns without setting loadBlogRadio. Stored rows are replaced only when the
	 * database is empty or its row count differs from the filtered API list, so a changed list
	 * with the same count is not saved. loadBlogRadio and blogRadioChannelList are set only when
	 * the response carries categories.
	 */
	private void getBlogRadioChannels() {
		if (!CommonUtils.isNetworkConnection(_mActivity)) {
			return;
		}

		HashMap<String, Object> params = new HashMap<>();
		params.put("type_tv", Const.TypeTV.RADIO);
		params.put("radio", Const.Common.RADIO);
		LiveData<NetworkResource<List<Category>>> observable = getViewModel().getBlogRadioChannels(params);
		if (observable != null) {
			observable.observe(this, response -> {
				List<Category> categories = response.data;
				if (categories != null && categories.size() > 0) {
					List<ChannelEntity> listFilter = ChannelsUtils.filterBlogRadioChannelEntity(categories);
					List<Channel> channelLocalList = DatabaseUtils.getAllBlogRadio(_mActivity);

					if (listFilter != null && listFilter.size() > 0) {
						//Check if dont have in local or different from API
						if (channelLocalList == null || channelLocalList.size() == 0) {
							SaveUtils.saveBlogRadioChannels(context, listFilter);
						} else if (channelLocalList.size() != listFilter.size()) {
							SaveUtils.saveBlogRadioChannels(context, listFilter);
						}
					}

					loadBlogRadio = true;
					blogRadioChannelList = ChannelsUtils.filterBlogRadioChannel(categories);
					handleLoadRadioChannelsSuccess();
				}
			});
		} else {
			loadBlogRadio = true;
		}
	}

	/**
	 * Saves under the same count rule as the blog-radio request, but sets loadRadio on every
	 * response, errors included. On first launch the first filtered channel becomes MainFragment's
	 * current channel and the whole list is saved as the current playlist.
	 */
	private void getRadioChannelList() {
		if (!CommonUtils.isNetworkConnection(_mActivity)) {
			return;
		}

		HashMap<String, Object> params = new HashMap<>();
		params.put("type_tv", Const.TypeTV.RADIO);
		params.put("radio", Const.Common.RADIO);
		LiveData<NetworkResource<List<ChannelEntity>>> observable = getViewModel().getRadioChannels(params);
		if (observable != null) {
			observable.observe(this, response -> {
				List<ChannelEntity> channels = response.data;
				if (channels != null && channels.size() > 0) {
					List<Channel> channelLocalList = DatabaseUtils.getAllRadio(context);

					//Check if dont have in local or different from API
					if (channelLocalList == null || channelLocalList.size() == 0) {
						SaveUtils.saveRadioChannels(context, channels);
					} else if (channelLocalList.size() != channels.size()) {
						SaveUtils.saveRadioChannels(context, channels);
					}

					radioChannelList = ChannelsUtils.convertChannelEntityToChannelList(channels);
					radioChannelList = ChannelsUtils.filterRadioChannels(radioChannelList);

					if (radioChannelList != null && radioChannelList.size() > 0) {
						boolean isFirstRunApp = CommonUtils.isFirstLaunch(context);
						if (isFirstRunApp) {
							if (MainFragment.instance != null) {
								MainFragment.instance.currentChannel = radioChannelList.get(0).getChannelEntity();
								MainFragment.instance.updateBottomUIPlayer();
							}

							String titleChannels = context.getResources().getString(R.string.in_channel_list);
							SaveUtils.saveListCurrentChannel(titleChannels, ChannelsUtils.getChannelEntityFromChannelList(radioChannelList));
						}
					}
				}

				// A response reporting no more data turns off the adapter's load-more.
				if (!response.loadMore && adapter != null) {
					adapter.setMoreDataAvailable(false);
				}

				loadRadio = true;
				handleLoadRadioChannelsSuccess();
			});
		} else {
			loadRadio = true;
		}
	}

	/**
	 * The first response to arrive only clears channelList and returns; the second does the merge.
	 * The grid is replaced only when the merged count differs from the database count: with 40
	 * stored and 40 merged nothing changes, with 42 merged the grid is rebuilt. When both are
	 * empty nothing is installed and the shimmer timeout shows the empty view.
	 */
	private void handleLoadRadioChannelsSuccess() {
		channelList.clear();

		if (loadRadio && loadBlogRadio) {
			if (blogRadioChannelList != null && blogRadioChannelList.size() > 0) {
				channelList.addAll(blogRadioChannelList);
			}

			if (radioChannelList != null && radioChannelList.size() > 0) {
				channelList.addAll(ChannelsUtils.filterRadioChannels(radioChannelList));
			}

			if (channelListCache != null && channelListCache.size() != channelList.size()) {
				installAdapter(channelList);
			}
		}
	}

    /**
     * A list longer than PAGE_SIZE is cut to its first page, copied into a new list so later
     * appends leave channelAllList untouched. The adapter, spacing decoration and listeners are
     * made on the first call only; later calls just swap the list, so the decoration is never
     * added twice.
     */
    private void installAdapter(List<Channel> channels) {
        channelAllList = channels;

		if (channelAllList != null && channelAllList.size() > Const.Common.PAGE_SIZE) {
            channelMainList = new ArrayList<>(channelAllList.subList(0, Const.Common.PAGE_SIZE));
		} else {
            channelMainList = channelAllList;
		}

        if (adapter != null) {
            adapter.updateList(channelMainList);
        } else {
            adapter = new ChannelsAdapter(getContext(), channelMainList);

            mDataBinding.rvRadioChannel.setHasFixedSize(true);
			mDataBinding.rvRadioChannel.addItemDecoration(new GridSpacingItemDecoration(COL_GALLERY, spacing, true));
			mDataBinding.rvRadioChannel.setAdapter(adapter);

			adapter.setOnClickChannelItem(new ChannelsAdapter.OnClickChannelItem() {
				@Override
				public void onClickChannel(Channel item, int position) {
					if (item.isCategory()) {
						start(ChannelListFragment.newInstance(item));
					} else {
						EventBusActivityScope.getDefault(_mActivity).post(new StartFragmentEvent(
								PlayAudioFragment.newInstance(getResources().getString(R.string.in_channel_list),
										item.getChannelEntity(),
										ChannelsUtils.getChannelEntityFromChannelList(radioChannelList),
										false)));
					}
				}

				// The flag flips at once for the UI, but the database is written only for items
				// with a non-empty id. The event posted at the end carries this class name, so
				// this fragment's subscriber skips it while other screens reload.
				@Override
				public void onClickFavourite(Channel item, int position) {
					// update UI favourite
					if (item != null) {

						// update local channel favourite
						if (item.isFavourite()) {
							item.setFavourite(false);
							adapter.notifyItemChanged(position);
							// Save favourite list to local
							if (!TextUtils.isEmpty(item.getId())) {
								DatabaseUtils.removeFavouriteChannels(_mActivity, item.getId());
								CommonUtils.showMessage(context, _mActivity.getResources().getString(R.string.remove_favourite));

								item.getChannelEntity().setFavourite(false);
								DatabaseUtils.updateChannelFav(_mActivity, item);
							}
						} else {
							item.setFavourite(true);
							adapter.notifyItemChanged(position);
							// Save favourite list to local
							if (!TextUtils.isEmpty(item.getId())) {
								DatabaseUtils.addFavouriteChannels(_mActivity, item);
								CommonUtils.showMessage(context, _mActivity.getResources().getString(R.string.add_favourite));

								item.getChannelEntity().setFavourite(true);
								DatabaseUtils.updateChannelFav(_mActivity, item);
							}
						}

						if (MainFragment.getInstance() != null) {
							MainFragment.getInstance().updateCurrentChannels(item.getChannelEntity());
						}
					}

					BusEventApp.getInstance(_mActivity).postQueue(new ChangeFavouriteEvent(true,
							RadioChannelCategoryFragment.class.getSimpleName()));
				}
			});

			adapter.setLoadMoreListener(new GenericBaseAdapter.OnLoadMoreListener() {
				@Override
				public void onLoadMore() {
					// Defers the append until after the callback that reported the end of the
					// list.
					mDataBinding.rvRadioChannel.post(new Runnable() {
						@Override
						public void run() {
							onScrolledToBottom();
						}
					});
				}
			});
        }

        setViewNoData(channels);
        dismissLoading();
	}

	/**
	 * Appends everything after the first page in one step. With 50 channels and a page size of 20,
	 * the grid shows 20 and one load-more adds the other 30; after that the sizes match and
	 * further calls do nothing.
	 */
	private void onScrolledToBottom() {
		if (channelMainList.size() < channelAllList.size()) {
            channelMainList.addAll(channelAllList.subList(Const.Common.PAGE_SIZE, channelAllList.size()));
            adapter.notifyDataSetChanged();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_radio_channels_category, container, false);

		StatusBarUtil.setDarkMode(_mActivity);

		// Made before onLazyInitView runs, since both requests go through getViewModel.
		mViewModel = ViewModelProviders.of(this).get(RadioChannelCategoryViewModel.class);
		showLoading();

		return mDataBinding.getRoot();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (EventBusActivityScope.getDefault(_mActivity).isRegistered(this)) {
			EventBusActivityScope.getDefault(_mActivity).unregister(this);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void changeFavouriteEvent(ChangeFavouriteEvent event) {
		event.isChange();
		String className = event.getClassName();
		// Skip events posted by this fragment
		if (TextUtils.isEmpty(className) || !className.equalsIgnoreCase(RadioChannelCategoryFragment.class.getSimpleName())) {
			loadChannelLocal();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void loadChannelEvent(LoadChannelEvent event) {
		event.isDone();
	}

	@Override
	public void onStop() {
		super.onStop();
		// onStart posts the timeout again.
		handler.removeCallbacks(runnableShimmerView);
		mDataBinding.shimmerViewContainer.stopShimmerAnimation();
	}

	/**
	 * Each start shows the shimmer and schedules the timeout again; the registration check keeps a
	 * repeated start from registering twice.
	 */
	@Override
	public void onStart() {
		super.onStart();

		startShimmerView();

		if (!EventBusActivityScope.getDefault(_mActivity).isRegistered(this)) {
			EventBusActivityScope.getDefault(_mActivity).register(this);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		mDataBinding.shimmerViewContainer.stopShimmerAnimation();
	}

	/**
	 * Shows the empty view by list contents and always ends the shimmer, whichever branch runs.
	 */
	private void setViewNoData(List<Channel> list) {
		if (list == null || list.size() == 0) {
			mDataBinding.emptyView.setVisibility(View.VISIBLE);
		} else {
			mDataBinding.emptyView.setVisibility(View.GONE);
		}

		mDataBinding.shimmerViewContainer.stopShimmerAnimation();
		mDataBinding.shimmerViewContainer.setVisibility(View.GONE);
	}

	public Handler handler = new Handler();

	private void startShimmerView() {
		mDataBinding.shimmerViewContainer.startShimmerAnimation();
		handler.postDelayed(runnableShimmerView, Const.Common.TIMEOUT);
	}

	/**
	 * Timeout fallback: loading is always dismissed, and the empty view appears only if no
	 * channels were shown by then.
	 */
	public Runnable runnableShimmerView = new Runnable() {
		@Override
		public void run() {
			dismissLoading();

			if (channelMainList.size() == 0) {
				setViewNoData(channelMainList);
			}
		}
	};
}
