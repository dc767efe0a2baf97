package com.norrolin.vietradio.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the whole get_category response: the categories are under "data".
 */
public class CategoryResult {
    @SerializedName("data")
    public List<Category> listData;

    public List<Category> getListData() {
        return listData;
    }
}
