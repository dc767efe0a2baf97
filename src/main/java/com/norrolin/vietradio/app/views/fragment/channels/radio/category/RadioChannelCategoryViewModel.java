/*
 * Wraps two POST requests, one for blog-radio categories and one for radio channels, each
 * returning a new LiveData that later gets a success or error NetworkResource. Both parse the JSON
 * with Gson and share loadMore, true when the parsed list is non-empty, so either request can
 * change what the other's next success reports.
 */
package com.norrolin.vietradio.app.views.fragment.channels.radio.category;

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

public class RadioChannelCategoryViewModel extends BaseViewModel {
    public String TAG = RadioChannelCategoryViewModel.class.getSimpleName();

    /**
     * Starts true; set by each parsed response from either request and left as it was when Gson
     * returns null.
     */
    public boolean loadMore;
    public List<ChannelEntity> channelList = new ArrayList<>();
    public ChannelEntityResult channelResult = new ChannelEntityResult();

    public RadioChannelCategoryViewModel(@NonNull Application application) {
        super(application);
        this.loadMore = true;
    }

    public MutableLiveData<NetworkResource<List<Category>>> getBlogRadioChannels(HashMap<String, Object> params) {
        final MutableLiveData<NetworkResource<List<Category>>> data = new MutableLiveData<>();

        // JSON in the response gives a success; when Gson returns null, an empty list is posted
        // with the previous loadMore. A missing response or JSON falls back to the generic message
        // unless the callback gave its own error. postValue lets the callback deliver from any
        // thread.
        ServicesRestfulApi.getInstance().postWithQueryParams("viettv/get_category_ios.php", params, (response, error) -> {
            if (response != null) {
                // Check Wrong API format
                if (response.getJsonData() != null) {
                    List<Category> listData = new ArrayList<>();
                    CategoryResult result = new Gson().fromJson(response.getJsonData().toString(), CategoryResult.class);
                    if (result != null) {
                        listData = result.getListData();
                        loadMore = listData != null && listData.size() > 0;
                    }

                    data.postValue(NetworkResource.success(listData, loadMore));
                    return;
                } else {
                    error = getString(R.string.something_went_wrong);
                }
            }

            if (error == null) {
                error = getString(R.string.something_went_wrong);
            }

            //Post error message
            data.postValue(NetworkResource.error(error, null));
        });

        return data;
    }

    /**
     * Same flow as getBlogRadioChannels, but the parsed result and list are kept in channelResult
     * and channelList, which every response with JSON replaces.
     */
    public MutableLiveData<NetworkResource<List<ChannelEntity>>> getRadioChannels(HashMap<String, Object> params) {
        final MutableLiveData<NetworkResource<List<ChannelEntity>>> data = new MutableLiveData<>();

        ServicesRestfulApi.getInstance().postWithQueryParams("viettv/get_channels_ios.php", params, (response, error) -> {
            if (response != null) {
                // Check Wrong API format
                if (response.getJsonData() != null) {
                    channelList = new ArrayList<>();
                    channelResult = new Gson().fromJson(response.getJsonData().toString(), ChannelEntityResult.class);
                    if (channelResult != null) {
                        channelList = channelResult.getChannels();
                        loadMore = channelList != null && channelList.size() > 0;
                    }

                    data.postValue(NetworkResource.success(channelList, loadMore));
                    return;
                } else {
                    error = getString(R.string.something_went_wrong);
                }
            }

            if (error == null) {
                error = getString(R.string.something_went_wrong);
            }

            //Post error message
            data.postValue(NetworkResource.error(error, null));
        });

        return data;
    }
}
