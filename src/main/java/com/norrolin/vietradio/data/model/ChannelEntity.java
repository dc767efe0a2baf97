/*
 * Serializable data holder for one channel, filled either by Gson from JSON through the
 * @SerializedName keys or by Channel from a database row. The four fields without annotations take
 * Gson's default keys, which are their own field names. Every field keeps its initial value when
 * its key is absent. Getters and setters are plain field access.
 */
package com.norrolin.vietradio.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * With no declared serialVersionUID, Java derives one from the class shape, so adding or removing
 * fields makes older serialized instances unreadable.
 */
public class ChannelEntity implements Serializable {
    @SerializedName("channelids")
    public String channelids;
    @SerializedName("copyright")
    public String copyright;
    @SerializedName("description")
    public String description;
    @SerializedName("icon_name")
    public String iconName;
    @SerializedName("id")
    public String id;
    @SerializedName("platform")
    public String platform;
    @SerializedName("pr0")
    public String pr0;
    @SerializedName("symbol")
    public String symbol;
    @SerializedName("type_channel")
    public String typeChannel;
    @SerializedName("url0")
    public String url0;
    @SerializedName("url1")
    public String url1;
    /**
     * Both flags start false; Channel's cursor mapping sets them from int columns where 1 means
     * true.
     */
    public boolean isCategory = false;
    public boolean isFavourite = false;
    /**
     * Only the full constructor or setTblName set this; Channel's cursor mapping leaves it null.
     */
    public String tblName;
    /**
     * Zero unless set; Channel reads it from the thumbType column.
     */
    public int thumbType;

    /**
     * Gson uses this constructor, so the flag initializers apply to parsed objects.
     */
    public ChannelEntity() {
    }

    public ChannelEntity(String id, String platform, String symbol, String description, String iconName, String typeChannel, String copyright, String url0, String url1, String pr0, boolean isCategory, String channelids, boolean isFavourite, String tblName, int thumbType) {
        this.id = id;
        this.platform = platform;
        this.symbol = symbol;
        this.description = description;
        this.iconName = iconName;
        this.typeChannel = typeChannel;
        this.copyright = copyright;
        this.url0 = url0;
        this.url1 = url1;
        this.pr0 = pr0;
        this.isCategory = isCategory;
        this.channelids = channelids;
        this.isFavourite = isFavourite;
        this.tblName = tblName;
        this.thumbType = thumbType;
    }

    public String getChannelids() {
        return this.channelids;
    }

    public String getCopyright() {
        return this.copyright;
    }

    public String getDescription() {
        return this.description;
    }

    public String getIconName() {
        return this.iconName;
    }

    public String getId() {
        return this.id;
    }

    public String getPlatform() {
        return this.platform;
    }

    public String getPr0() {
        return this.pr0;
    }

    public String getSymbol() {
        return this.symbol;
    }

    /**
     * The only accessor pair here with no counterpart on Channel.
     */
    public String getTblName() {
        return this.tblName;
    }

    public int getThumbType() {
        return this.thumbType;
    }

    public String getTypeChannel() {
        return this.typeChannel;
    }

    public String getUrl0() {
        return this.url0;
    }

    public String getUrl1() {
        return this.url1;
    }

    public boolean isCategory() {
        return this.isCategory;
    }

    public boolean isFavourite() {
        return this.isFavourite;
    }

    public void setCategory(boolean isCategory) {
        this.isCategory = isCategory;
    }

    public void setChannelids(String channelids) {
        this.channelids = channelids;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFavourite(boolean isFavourite) {
        this.isFavourite = isFavourite;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPr0(String pr0) {
        this.pr0 = pr0;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setTblName(String tblName) {
        this.tblName = tblName;
    }

    public void setThumbType(int thumbType) {
        this.thumbType = thumbType;
    }

    public void setTypeChannel(String typeChannel) {
        this.typeChannel = typeChannel;
    }

    public void setUrl0(String url0) {
        this.url0 = url0;
    }

    public void setUrl1(String url1) {
        this.url1 = url1;
    }
}
