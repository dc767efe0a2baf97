/*
 * Fetches music channels and music categories from two server endpoints and hands each result back
 * as a LiveData that is filled in later from the request callback. Each method creates a fresh
 * MutableLiveData and sends the request through the shared ServicesRestfulApi instance. It then
 * parses the returned JSON with Gson into a result wrapper and posts either a success holding the
 * list and the loadMore flag, or an error holding a message. Both methods write the single
 * loadMore field, so whichever successful response is parsed last decides its value.
 */
package com.norrolin.vietradio.app.views.fragment.channels.music;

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

public class MusicChannelViewModel extends BaseViewModel {
    public String TAG = MusicChannelViewModel.class.getSimpleName();

    /**
     * Set by each successful parse to whether the parsed list had at least one item. It starts
     * true before any response arrives and is also copied into each success resource.
     */
    public boolean loadMore = true;

    public MusicChannelViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Returns at once with an empty LiveData and fills it later through postValue, which works
     * even when the callback runs off the main thread. Callers must observe the returned object to
     * get the outcome, and each call starts a new request with its own LiveData.
     */
    public MutableLiveData<NetworkResource<List<ChannelEntity>>> getMusicAllChannelList(HashMap<String, Object> params) {
        MutableLiveData<NetworkResource<List<ChannelEntity>>> resultLiveData = new MutableLiveData<>();

        ServicesRestfulApi.getInstance().postWithQueryParams("viettv/get_channels_ios.php", params, (model, message) -> {
            if (model != null) {
                if (model.getJsonData() != null) {
                    // Stays an empty list if Gson returns null. In that case the success carries
                    // an empty list and loadMore keeps its previous value.
                    List<ChannelEntity> channelEntityList = new ArrayList<>();

                    ChannelEntityResult result = new Gson().fromJson(model.getJsonData().toString(), ChannelEntityResult.class);

                    if (result != null) {
                        channelEntityList = result.getChannels();
                        // A null or empty channel list sets loadMore to false. For example, a
                        // response with 12 channels sets it to true.
                        loadMore = channelEntityList != null ? channelEntityList.size() > 0 : false;
                    }

                    resultLiveData.postValue(NetworkResource.success(channelEntityList, loadMore));
                    // Returning here keeps the error path below from also posting.
                    return;
                } else {
                    // A response with no JSON payload is treated as an error with the generic
                    // message, replacing any message the callback supplied.
                    message = getString(R.string.something_went_wrong);
                }
            }

            // Covers a null model with no message, so the posted error always carries text.
            if (message == null) {
                message = getString(R.string.something_went_wrong);
            }

            resultLiveData.postValue(NetworkResource.error(message, null));
        });

        return resultLiveData;
    }

    /**
     * Follows the same flow as the channel request, but calls the category endpoint and uses the
     * CategoryResult list data as the success value.
     */
    public MutableLiveData<NetworkResource<List<Category>>> getMusicCategoryChannelList(HashMap<String, Object> params) {
        MutableLiveData<NetworkResource<List<Category>>> resultLiveData = new MutableLiveData<>();

        ServicesRestfulApi.getInstance().postWithQueryParams("viettv/get_category_ios.php", params, (model, message) -> {
            if (model != null) {
                if (model.getJsonData() != null) {
                    List<Category> categoryList = new ArrayList<>();

                    CategoryResult result = new Gson().fromJson(model.getJsonData().toString(), CategoryResult.class);

                    if (result != null) {
                        categoryList = result.getListData();
                        loadMore = categoryList != null && categoryList.size() > 0;
                    }

                    resultLiveData.postValue(NetworkResource.success(categoryList, loadMore));
                    return;
                } else {
                    message = getString(R.string.something_went_wrong);
                }
            }

            if (message == null) {
                message = getString(R.string.something_went_wrong);
            }

            resultLiveData.postValue(NetworkResource.error(message, null));
        });

        return resultLiveData;
    }

}
