/*
 * Gson model for one category entry, whose snake_case JSON keys map onto fields through
 * @SerializedName. Gson fills it via the no-argument constructor. The fields are public, so the
 * getters and setters are plain accessors.
 */
package com.norrolin.vietradio.data.model;

import com.google.gson.annotations.SerializedName;

public class Category {
    @SerializedName("category")
    public String category;
    /**
     * All channel ids for the category arrive as a single string.
     */
    @SerializedName("channelids")
    public String channelids;
    @SerializedName("icon_name")
    public String iconName;
    @SerializedName("id")
    public String id;
    @SerializedName("type_channel")
    public String typeChannel;

    public Category() {
    }

    /**
     * Parameters run category, typeChannel, id, iconName, channelids, unlike the field order, so
     * positional calls must follow this order.
     */
    public Category(String category, String typeChannel, String id, String iconName, String channelids) {
        this.category = category;
        this.typeChannel = typeChannel;
        this.id = id;
        this.iconName = iconName;
        this.channelids = channelids;
    }

    public String getCategory() {
        return this.category;
    }

    public String getChannelids() {
        return this.channelids;
    }

    public String getIconName() {
        return this.iconName;
    }

    public String getId() {
        return this.id;
    }

    public String getTypeChannel() {
        return this.typeChannel;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setChannelids(String channelids) {
        this.channelids = channelids;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTypeChannel(String typeChannel) {
        this.typeChannel = typeChannel;
    }
}
