/*
 * Fetches music channel and category lists from the remote service and hands them to observers as
 * NetworkResource values. Each getter builds a new MutableLiveData and posts the query map to its
 * endpoint. The callback then parses the JSON with Gson and posts either a success carrying the
 * list and the loadMore flag, or an error. Both getters write the shared loadMore field, so the
 * flag reflects whichever response was handled last.
 */
package com.norrolin.vietradio.app.views.fragment.channels.music.category;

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

public class MusicChannelCategoryViewModel extends BaseViewModel {

    public String TAG = MusicChannelCategoryViewModel.class.getSimpleName();
    /**
     * Starts true and is set only from a non-null parsed result, so a response whose JSON parses
     * to null leaves the earlier value in place.
     */
    public boolean loadMore = true;

    public MusicChannelCategoryViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Returns at once with an empty LiveData; the value arrives later, when the request callback
     * runs, and postValue lets it be set from any thread.
     */
    public MutableLiveData<NetworkResource<List<ChannelEntity>>> getMusicAllChannelList( HashMap<String, Object> map) {
        MutableLiveData<NetworkResource<List<ChannelEntity>>> liveData = new MutableLiveData<>();
        ServicesRestfulApi.getInstance().postWithQueryParams("viettv/get_channels_ios.php", map, (response, error) -> {
            // A null response is an error; the callback's error text is used when present,
            // otherwise the generic string resource.
            if (response == null) liveData.postValue(NetworkResource.error(error == null ? getString(R.string.something_went_wrong) : error, null));
            else {
                if (response.getJsonData() != null){
                    List<ChannelEntity> listData = new ArrayList<>();
                    ChannelEntityResult resultData = new Gson().fromJson(response.getJsonData().toString(), ChannelEntityResult.class);
                    if (resultData != null){
                        listData = resultData.getChannels();
                        // Example: 20 channels give true and an empty list gives false; a null
                        // list also gives false, while the success value still carries that null
                        // list.
                        loadMore = listData != null && listData.size() > 0 ? true : false;
                    }
                    liveData.postValue(NetworkResource.success(listData, loadMore));
                }else liveData.postValue(NetworkResource.error(getString(R.string.something_went_wrong), null));
            }
        });
        return liveData;
    }

    /**
     * Same flow as the channel getter but parses a CategoryResult, and its result also overwrites
     * the shared loadMore flag.
     */
    public MutableLiveData<NetworkResource<List<Category>>> getMusicCategoryChannelList( HashMap<String, Object> map) {
        MutableLiveData<NetworkResource<List<Category>>> liveData = new MutableLiveData<>();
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
}
