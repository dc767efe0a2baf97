/*
 * Loads radio category and radio channel lists from the remote service and publishes them as
 * NetworkResource values through LiveData. Each getter posts the query map to its endpoint. In the
 * callback it parses the JSON with Gson and posts either a success with the list and loadMore, or
 * an error. The channel getter also keeps its last parsed result and list in public fields, and
 * both getters share the loadMore flag.
 */
package com.norrolin.vietradio.app.views.fragment.channels.radio;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.norrolin.vietradio.R;
import com.norrolin.vietradio.app.base.BaseViewModel;
import com.norrolin.vietradio.data.api.base.NetworkResource;
import com.norrolin.vietradio.data.model.Category;
import com.norrolin.vietradio.data.model.CategoryResult;
import com.norrolin.vietradio.data.model.ChannelEntity;
import com.norrolin.vietradio.data.model.ChannelEntityResult;
import com.norrolin.vietradio.data.services.ServicesRestfulApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RadioChannelViewModel extends BaseViewModel {

    public String TAG = RadioChannelViewModel.class.getSimpleName();
    public boolean loadMore = true;
    /**
     * Replaced on every channel response that carries JSON; it holds an empty list if parsing
     * yields null, or null if the parsed result has no channels.
     */
    public List<ChannelEntity> channelList = new ArrayList<>();
    /**
     * Starts as an empty result but is overwritten with the raw parse result, which can be null.
     */
    public ChannelEntityResult channelResult = new ChannelEntityResult();

    public RadioChannelViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<NetworkResource<List<Category>>> getBlogRadioChannels( HashMap<String, Object> map) {
        MutableLiveData<NetworkResource<List<Category>>> liveData = new MutableLiveData<>();
        // Posts to the same category endpoint as the music category screen; the caller's map is
        // the only input that differs between the two requests.
        ServicesRestfulApi.getInstance().postWithQueryParams("viettv/get_category_ios.php", map, (response, error) -> {
            if (response == null) liveData.postValue(NetworkResource.error(error == null ? getString(R.string.something_went_wrong) : error, null));
            else {
                if (response.getJsonData() != null){
                    List<Category> listData = new ArrayList<>();
                    CategoryResult resultData = new Gson().fromJson(response.getJsonData().toString(), CategoryResult.class);
                    if (resultData != null){
                        listData = resultData.getListData();
                        loadMore = listData != null && listData.size() > 0 ? true : false;
                    }
                    liveData.postValue(NetworkResource.success(listData, loadMore));
                }else liveData.postValue(NetworkResource.error(getString(R.string.something_went_wrong), null));
            }
        });
        return liveData;
    }


    public MutableLiveData<NetworkResource<List<ChannelEntity>>> getRadioChannels(HashMap<String, Object> map) {
        MutableLiveData<NetworkResource<List<ChannelEntity>>> liveData = new MutableLiveData<>();
        ServicesRestfulApi.getInstance().postWithQueryParams("viettv/get_channels_ios.php", map, (response, error) -> {
            if (response == null)liveData.postValue(NetworkResource.error(error == null ? getString(R.string.something_went_wrong) : error, null));
            else {
                if (response.getJsonData() != null){
                    // Reset before parsing so that a null parse posts an empty list rather than
                    // the previous response's channels.
                    channelList = new ArrayList<>();
                    ChannelEntityResult resultData = new Gson().fromJson(response.getJsonData().toString(), ChannelEntityResult.class);
                    // Stored before the null check, so a null parse also clears the previously
                    // kept result.
                    channelResult = resultData;
                    if (resultData != null) {
                        channelList = resultData.getChannels();
                        loadMore = channelList != null && channelList.size() > 0 ? true : false;
                    }
                    liveData.postValue(NetworkResource.success(channelList, loadMore));
                }else liveData.postValue(NetworkResource.error(getString(R.string.something_went_wrong), null));
            }
        });
        return liveData;
    }
}
