/*
 * Hosts the music channels screen: it inflates a container layout, loads
 * MusicChannelCategoryFragment into its lower frame, and refreshes the stored music channels and
 * categories from the server. Once the view exists, two requests go out through
 * MusicChannelViewModel. Each observer compares the downloaded count with the count already in the
 * database and saves only when storage is empty or the counts differ. Nothing from these results
 * is drawn here; the child fragment reads its grid from the database.
 */
package com.norrolin.vietradio.app.views.fragment.channels.music;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;

import com.norrolin.vietradio.R;
import com.norrolin.vietradio.app.base.fragment.MyBaseMainFragment;
import com.norrolin.vietradio.app.common.constant.Const;
import com.norrolin.vietradio.app.common.utils.ChannelsUtils;
import com.norrolin.vietradio.app.common.utils.CommonUtils;
import com.norrolin.vietradio.app.common.utils.SaveUtils;
import com.norrolin.vietradio.app.database.utils.DatabaseUtils;
import com.norrolin.vietradio.app.views.fragment.channels.music.category.MusicChannelCategoryFragment;
import com.norrolin.vietradio.data.api.base.NetworkResource;
import com.norrolin.vietradio.data.model.Category;
import com.norrolin.vietradio.data.model.Channel;
import com.norrolin.vietradio.data.model.ChannelEntity;

import java.util.HashMap;
import java.util.List;

public class MusicChannelsFragment extends MyBaseMainFragment {
    public String TAG = MusicChannelsFragment.class.getSimpleName();
    public View mView;

    /**
     * Returns silently when offline, leaving the stored channels as they were. Otherwise it
     * requests channels of the music type with the radio flag, then syncs them into storage.
     */
    private void getMusicAllChannels() {
        if (!CommonUtils.isNetworkConnection(_mActivity)) {
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("type_tv", Const.TypeTV.MUSIC);
        params.put("radio", Const.Common.RADIO);

        LiveData<NetworkResource<List<ChannelEntity>>> resultLiveData = getViewModel().getMusicAllChannelList(params);
        if (resultLiveData != null) {
            // The observer is bound to this fragment's lifecycle, so the posted result is
            // delivered once the fragment is at least started.
            resultLiveData.observe(this, listNetworkResource -> {
                // When data is null or empty nothing is saved, so a failed or empty fetch leaves
                // storage untouched.
                List<ChannelEntity> channelEntityList = listNetworkResource.data;

                if (channelEntityList != null && channelEntityList.size() > 0) {
                    List<Channel> channels = DatabaseUtils.getAllMusic(_mActivity);

                    if (channels != null && channels.size() != 0) {
                        // Only the item count is compared. For example, 40 stored and 42
                        // downloaded triggers a save, while 40 and 40 keeps the stored rows even
                        // if their contents differ.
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

    /**
     * Works like getMusicAllChannels, except that the categories are first flattened into
     * ChannelEntity items by ChannelsUtils. The count of those items is what gets compared with
     * the stored music categories.
     */
    private void getMusicCategoryList() {
        if (!CommonUtils.isNetworkConnection(_mActivity)) {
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

                    // The flattened list, not the raw category count, decides whether to save. An
                    // empty flattening result skips the save even though categories arrived.
                    List<ChannelEntity> channelEntityList = ChannelsUtils.getChannelEntityFromCategoryList(listNetworkResource.data);

                    if (channelEntityList != null && channelEntityList.size() > 0) {
                        List<Channel> categoryMusic = DatabaseUtils.getAllMusicCategory(_mActivity);

                        if (categoryMusic != null && categoryMusic.size() != 0) {
                            if (categoryMusic.size() != channelEntityList.size()) {
                                SaveUtils.saveMusicCategory(context, channelEntityList);
                            }
                        } else {
                            SaveUtils.saveMusicCategory(context, channelEntityList);
                        }
                    }
                }
            });
        }
    }

    /**
     * Places the category grid fragment in the lower container. This runs from onCreateView,
     * before the sync requests start in onViewCreated.
     */
    private void loadFragment() {
        loadRootFragment(R.id.fl_channels_container_lower, MusicChannelCategoryFragment.newInstance());
    }

    public static MusicChannelsFragment newInstance() {
        Bundle args = new Bundle();
        MusicChannelsFragment fragment = new MusicChannelsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_channels, container, false);
        // The view model must be set here, before onViewCreated calls getViewModel, which casts
        // this field.
        mViewModel = ViewModelProviders.of(this).get(MusicChannelViewModel.class);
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
        // Categories are requested before channels, but the two responses can arrive in either
        // order and each one saves independently.
        getMusicCategoryList();
        getMusicAllChannels();
    }

    /**
     * Casts the base-class field to the music view model. The cast is only valid after
     * onCreateView has assigned that field.
     */
    @Override
    public MusicChannelViewModel getViewModel() {
        return (MusicChannelViewModel) mViewModel;
    }
}
