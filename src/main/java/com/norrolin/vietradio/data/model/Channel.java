/*
 * Wraps a ChannelEntity so that a channel can be built either from a parsed entity or from the
 * current row of a database cursor. Getters read through to the entity and return defaults when
 * none is attached. Setters write straight into the entity, so one must be present before any
 * setter runs.
 */
package com.norrolin.vietradio.data.model;

import android.database.Cursor;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class Channel extends CursorItemProxy implements Serializable{
    /**
     * Null after the no-argument constructor until setChannelEntity is called.
     */
    public ChannelEntity mChannel = null;

    public Channel() {
    }

    /**
     * Reads the cursor's current row by column name into a new entity. The id comes from the
     * id_channel column. The two flag columns are ints where only 1 means true: an isFavourite
     * value of 1 gives true, while 0 or 2 give false. tblName is not read and stays null.
     */
    @NonNull
    private ChannelEntity cursorToObject(Cursor cursor) {
        ChannelEntity entity = new ChannelEntity();
        entity.setId(cursor.getString(cursor.getColumnIndex("id_channel")));
        entity.setPlatform(cursor.getString(cursor.getColumnIndex("platform")));
        entity.setSymbol(cursor.getString(cursor.getColumnIndex("symbol")));
        entity.setDescription(cursor.getString(cursor.getColumnIndex("description")));
        entity.setIconName(cursor.getString(cursor.getColumnIndex("icon_name")));
        entity.setTypeChannel(cursor.getString(cursor.getColumnIndex("type_channel")));
        entity.setCopyright(cursor.getString(cursor.getColumnIndex("copyright")));
        entity.setUrl0(cursor.getString(cursor.getColumnIndex("url0")));
        entity.setUrl1(cursor.getString(cursor.getColumnIndex("url1")));
        entity.setPr0(cursor.getString(cursor.getColumnIndex("pr0")));
        entity.setChannelids(cursor.getString(cursor.getColumnIndex("channelids")));
        entity.setThumbType(cursor.getInt(cursor.getColumnIndex("thumbType")));
        entity.setCategory(cursor.getInt(cursor.getColumnIndex("isCategory")) == 1);
        entity.setFavourite(cursor.getInt(cursor.getColumnIndex("isFavourite")) == 1);
        return entity;
    }

    /**
     * Returns the wrapped entity or null, with no default substituted, unlike the field getters
     * below.
     */
    public ChannelEntity getChannelEntity() {
        if (this.mChannel == null) {
            return null;
        }
        return this.mChannel;
    }

    public String getChannelids() {
        return this.mChannel != null ? this.mChannel.getChannelids() : "";
    }

    public String getCopyright() {
        return this.mChannel != null ? this.mChannel.getCopyright() : "";
    }

    public String getDescription() {
        return this.mChannel != null ? this.mChannel.getDescription() : "";
    }

    public String getIconName() {
        return this.mChannel != null ? this.mChannel.getIconName() : "";
    }

    /**
     * Defaults to "0" rather than an empty string when no entity is attached.
     */
    public String getId() {
        return this.mChannel != null ? this.mChannel.getId() : "0";
    }

    public String getPlatform() {
        return this.mChannel != null ? this.mChannel.getPlatform() : "";
    }

    public String getPr0() {
        return this.mChannel != null ? this.mChannel.getPr0() : "";
    }

    public String getSymbol() {
        return this.mChannel != null ? this.mChannel.getSymbol() : "";
    }

    /**
     * Without an entity, the numeric and flag getters give 0 and false.
     */
    public int getThumbType() {
        return this.mChannel != null ? this.mChannel.getThumbType() : 0;
    }

    public String getTypeChannel() {
        return this.mChannel != null ? this.mChannel.getTypeChannel() : "";
    }

    public String getUrl0() {
        return this.mChannel != null ? this.mChannel.getUrl0() : "";
    }

    public String getUrl1() {
        return this.mChannel != null ? this.mChannel.getUrl1() : "";
    }

    public boolean isCategory() {
        return this.mChannel != null ? this.mChannel.isCategory() : false;
    }

    public boolean isFavourite() {
        return this.mChannel != null ? this.mChannel.isFavourite() : false;
    }

    /**
     * Setters do not check for an entity; with mChannel null, each one throws
     * NullPointerException.
     */
    public void setCategory(boolean isCategory) {
        this.mChannel.setCategory(isCategory);
    }

    /**
     * Stores the reference itself, so later setters change the passed object.
     */
    public void setChannelEntity(ChannelEntity object) {
        this.mChannel = object;
    }

    public void setChannelids(String channelids) {
        this.mChannel.setChannelids(channelids);
    }

    public void setCopyright(String copyright) {
        this.mChannel.setCopyright(copyright);
    }

    public void setDescription(String description) {
        this.mChannel.setDescription(description);
    }

    public void setFavourite(boolean isFavourite) {
        this.mChannel.setFavourite(isFavourite);
    }

    public void setIconName(String iconName) {
        this.mChannel.setIconName(iconName);
    }

    public void setId(String id) {
        this.mChannel.setId(id);
    }

    public void setPlatform(String platform) {
        this.mChannel.setPlatform(platform);
    }

    public void setPr0(String pr0) {
        this.mChannel.setPr0(pr0);
    }

    public void setSymbol(String symbol) {
        this.mChannel.setSymbol(symbol);
    }

    public void setThumbType(int thumbType) {
        this.mChannel.setThumbType(thumbType);
    }

    public void setTypeChannel(String typeChannel) {
        this.mChannel.setTypeChannel(typeChannel);
    }

    public void setUrl0(String url0) {
        this.mChannel.setUrl0(url0);
    }

    public void setUrl1(String url1) {
        this.mChannel.setUrl1(url1);
    }

    /**
     * Keeps the given entity itself, so changes made through this wrapper show in the caller's
     * object, and the reverse.
     */
    public Channel(ChannelEntity object) {
        this.mChannel = object;
    }

    /**
     * The superclass gets the cursor and position first. The entity is then built from whichever
     * row the cursor is on afterwards, so the cursor must point at the wanted row by then.
     */
    public Channel(@NonNull Cursor cursor, int position) {
        super(cursor, position);
        this.mChannel = cursorToObject(cursor);
    }
}
