package com.norrolin.vietradio.app.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.norrolin.vietradio.app.common.constant.ChannelType;
import com.norrolin.vietradio.app.database.utils.DatabaseUtils;
import com.norrolin.vietradio.data.model.Category;
import com.norrolin.vietradio.data.model.Channel;
import com.norrolin.vietradio.data.model.ChannelEntity;

import java.util.ArrayList;
import java.util.List;

import torsaren.mylibrary.utils.ObjUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless static helpers. Every list method returns a new ArrayList, which is empty rather than
 * null when the input is null or empty, and skips null elements.
 */
public class ChannelsUtils {

    /**
     * A null category still yields a blank ChannelEntity, never null. Entities built from a
     * category are flagged as categories, and the category name goes into the symbol field.
     */
    public static ChannelEntity categoryToChannelEntity(Category objectCategory) {
        ChannelEntity channelEntity = new ChannelEntity();
        if (objectCategory != null) {
            channelEntity.setCategory(true);
            channelEntity.setId(objectCategory.getId());
            channelEntity.setTypeChannel(objectCategory.getTypeChannel());
            channelEntity.setSymbol(objectCategory.getCategory());
            channelEntity.setIconName(objectCategory.getIconName());
            channelEntity.setChannelids(objectCategory.getChannelids());
        }
        return channelEntity;
    }

    /**
     * Null entries are dropped, so the result can be shorter than the input and its indices may
     * not line up with the source list.
     */
    public static List<Channel> convertChannelEntityToChannelList(List<ChannelEntity> channels) {
        List<Channel> channelEntities = new ArrayList<>();
        if (channels != null && channels.size() > 0) {
            for (int i = 0; i < channels.size(); i++) {
                ChannelEntity channelEntity = channels.get(i);
                if (channelEntity != null) {
                    // Type, symbol, icon and channel ids are set again after construction, so
                    // these four fields hold the entity's values whatever the constructor copies.
                    Channel channel = new Channel(channelEntity);
                    channel.setTypeChannel(channelEntity.getTypeChannel());
                    channel.setSymbol(channelEntity.getSymbol());
                    channel.setIconName(channelEntity.getIconName());
                    channel.setChannelids(channelEntity.getChannelids());
                    channelEntities.add(channel);
                }
            }
        }
        return channelEntities;
    }

    public static List<Channel> filterBlogRadioChannel(List<Category> categoryList) {
        List<Channel> channels = new ArrayList<>();
        if (categoryList != null && categoryList.size() > 0) {
            for (int i = 0; i < categoryList.size(); i++) {
                Category category = categoryList.get(i);
                // The type string is trimmed and parsed, so " 3 " is read as 3. A null or
                // non-numeric type makes Integer.parseInt throw, which ends the whole call.
                if (category != null
                        && (Integer.parseInt(category.getTypeChannel().trim())
                        == ChannelType.CHANNEL_TYPE_RADIO_VOD.getId())) {
                    Channel channel = new Channel(ChannelsUtils.categoryToChannelEntity(category));
                    channel.setCopyright("0");
                    channel.setCategory(true);
                    channel.setId(category.getId());
                    channel.setTypeChannel(category.getTypeChannel());
                    channel.setSymbol(category.getCategory());
                    channel.setIconName(category.getIconName());
                    channel.setChannelids(category.getChannelids());
                    channels.add(channel);
                }
            }
        }
        return channels;
    }

    /**
     * Same filter and field mapping as filterBlogRadioChannel, but it builds ChannelEntity objects
     * directly, with no Channel constructor involved.
     */
    public static List<ChannelEntity> filterBlogRadioChannelEntity(List<Category> categoryList) {
        List<ChannelEntity> channels = new ArrayList<>();
        if (categoryList != null && categoryList.size() > 0) {
            for (int i = 0; i < categoryList.size(); i++) {
                Category category = categoryList.get(i);
                if (category != null
                        && (Integer.parseInt(category.getTypeChannel().trim())
                        == ChannelType.CHANNEL_TYPE_RADIO_VOD.getId())) {
                    ChannelEntity channel = new ChannelEntity();
                    channel.setCopyright("0");
                    channel.setCategory(true);
                    channel.setId(category.getId());
                    channel.setTypeChannel(category.getTypeChannel());
                    channel.setSymbol(category.getCategory());
                    channel.setIconName(category.getIconName());
                    channel.setChannelids(category.getChannelids());
                    channels.add(channel);
                }
            }
        }
        return channels;
    }

    public static List<Channel> filterRadioChannels(List<Channel> channelList) {
        List<Channel> channels = new ArrayList<>();
        if (channelList != null && channelList.size() > 0) {
            for (int i = 0; i < channelList.size(); i++) {
                Channel channel = channelList.get(i);
                if (channel != null) {
                    if (!TextUtils.isEmpty(channel.getTypeChannel())) {
                        int typeChannel = Integer.parseInt(channel.getTypeChannel().trim());
                        if (channel.getCopyright().equalsIgnoreCase("0")
                                && (typeChannel == ChannelType.CHANNEL_TYPE_RADIO.getId())) {
                            channels.add(channel);
                        }
                    }
                }
            }
        }
        return channels;
    }

    /**
     * Returns the element at the given index only if it is non-null and has a non-empty id;
     * otherwise it returns null. A negative or out-of-range index also returns null. For example,
     * with [A, null, C] and position 1 the result is null.
     */
    public static ChannelEntity getChannelByPosition(int position, List<ChannelEntity> channelList) {
        ChannelEntity result = null;
        if (position >= 0 && channelList != null && channelList.size() > 0) {
            for (int i = 0; i < channelList.size(); i++) {
                ChannelEntity channelEntity = channelList.get(i);
                if (channelEntity != null && !TextUtils.isEmpty(channelEntity.getId())) {
                    if (i == position) {
                        result = channelEntity;
                        break;
                    }
                }
            }
        }
        return result;
    }

    public static List<ChannelEntity> getChannelEntityFromCategoryList(List<Category> categoryList) {
        List<ChannelEntity> channelEntityList = new ArrayList<>();
        ChannelEntity channelEntity;
        if (categoryList != null && categoryList.size() > 0) {
            for (int i = 0; i < categoryList.size(); i++) {
                Category category = categoryList.get(i);
                if (category != null) {
                    channelEntity = new ChannelEntity();
                    channelEntity.setCategory(true);
                    channelEntity.setId(category.getId());
                    channelEntity.setTypeChannel(category.getTypeChannel());
                    channelEntity.setSymbol(category.getCategory());
                    channelEntity.setIconName(category.getIconName());
                    channelEntity.setChannelids(category.getChannelids());
                    channelEntityList.add(channelEntity);
                }
            }
        }
        return channelEntityList;
    }

    /**
     * Copies every field the entity takes from each non-null Channel, including URLs, favourite
     * and thumb type, so the result can be saved or passed to index lookups such as
     * getPositionChannelInList.
     */
    public static List<ChannelEntity> getChannelEntityFromChannelList(List<Channel> channelList) {
        List<ChannelEntity> channelEntityList = new ArrayList<>();
        ChannelEntity channelEntity;
        if (channelList != null && channelList.size() > 0) {
            for (int i = 0; i < channelList.size(); i++) {
                Channel channel = channelList.get(i);
                if (channel != null) {
                    channelEntity = new ChannelEntity();
                    channelEntity.setId(channel.getId());
                    channelEntity.setPlatform(channel.getPlatform());
                    channelEntity.setSymbol(channel.getSymbol());
                    channelEntity.setDescription(channel.getDescription());
                    channelEntity.setIconName(channel.getIconName());
                    channelEntity.setTypeChannel(channel.getTypeChannel());
                    channelEntity.setCopyright(channel.getCopyright());
                    channelEntity.setUrl0(channel.getUrl0());
                    channelEntity.setUrl1(channel.getUrl1());
                    channelEntity.setPr0(channel.getPr0());
                    channelEntity.setCategory(channel.isCategory());
                    channelEntity.setChannelids(channel.getChannelids());
                    channelEntity.setFavourite(channel.isFavourite());
                    channelEntity.setThumbType(channel.getThumbType());
                    channelEntityList.add(channelEntity);
                }
            }
        }
        return channelEntityList;
    }

    /**
     * Reads the channel saved by storeCurrentChannels. If nothing is stored, it returns a new
     * blank ChannelEntity instead of null.
     */
    public static ChannelEntity getCurrentChannels() {
        ChannelEntity entity = new ChannelEntity();
        if (!TextUtils.isEmpty(SharedPrefsUtils.getInstance().get("current_channel",
                String.class))) {
            // The preference is read a second time here, and only this second value is parsed.
            String jsonData = SharedPrefsUtils.getInstance().get("current_channel",
                    String.class);
            if (!TextUtils.isEmpty(jsonData)) {
                entity = (ChannelEntity) ObjUtils.jsonStringToObject(ChannelEntity.class, jsonData);
            }
        }
        return entity;
    }

    /**
     * Reads the list saved by storeListCurrentChannel. The "data" field holds the list as a JSON
     * array string nested inside the outer object, so it is fetched with getString and parsed a
     * second time.
     */
    public static List<ChannelEntity> getListCurrentChannelEntity() {
        List<ChannelEntity> channels = new ArrayList<>();
        if (!TextUtils.isEmpty(SharedPrefsUtils.getInstance().get("list_current_channel"
                , String.class))) {
            String listCurrent
                    = SharedPrefsUtils.getInstance().get("list_current_channel"
                    , String.class);
            try {
                JSONObject json = new JSONObject(listCurrent);
                if (json.has("data")) {
                    String data = json.getString("data");
                    if (!TextUtils.isEmpty(data)) {
                        channels = ObjUtils.getListFromJsonArr(data, ChannelEntity.class);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return channels;
    }

    public static List<Channel> getMusicProxyById(Context ctx, List<String> bannerChannelids) {
        List<Channel> musics = new ArrayList<>();
        List<Channel> channels = DatabaseUtils.getAllMusic(ctx);
        if (channels != null && channels.size() > 0) {
            for (int i = 0; i < channels.size(); i++) {
                Channel channel = channels.get(i);
                if (channel != null) {
                    if (!TextUtils.isEmpty(channel.getId())) {
                        String channelId = channel.getId().trim();
                        // A channel is added once for each matching banner id, so a duplicated
                        // banner id makes the same channel appear twice. bannerChannelids must not
                        // be null whenever any database channel has an id.
                        for (int j = 0; j < bannerChannelids.size(); j++) {
                            String bannerChannelId = bannerChannelids.get(j);
                            if (!TextUtils.isEmpty(bannerChannelId)
                                    && channelId.equalsIgnoreCase(bannerChannelId.trim())
                                    && channel.getCopyright().equalsIgnoreCase("0")) {
                                musics.add(channel);
                            }
                        }
                    }
                }
            }
        }
        return musics;
    }

    /**
     * Returns the index of the first entity whose trimmed id equals the selected channel's id,
     * ignoring case. It returns 0 when there is no match or no input, so a miss reads the same as
     * a match on the first entry.
     */
    public static Integer getPositionChannelInList(Channel selectedChannel
            , List<ChannelEntity> channelEntities) {
        int selectedIndex = 0;
        if (selectedChannel != null) {
            if (!TextUtils.isEmpty(selectedChannel.getId())) {
                String selectedId = selectedChannel.getId().trim();
                if (channelEntities != null && channelEntities.size() > 0) {
                    for (int i = 0; i < channelEntities.size(); i++) {
                        ChannelEntity entity = channelEntities.get(i);
                        if (entity != null && !TextUtils.isEmpty(entity.getId())
                                && entity.getId().trim().equalsIgnoreCase(selectedId)) {
                            selectedIndex = i;
                            break;
                        }
                    }
                }
            }
        }
        return selectedIndex;
    }

    /**
     * Same matching as getMusicProxyById, but over the radio channels from the database. Duplicate
     * banner ids likewise give duplicate results.
     */
    public static List<Channel> getRadioProxyById(Context ctx, List<String> bannerChannelids) {
        List<Channel> radios = new ArrayList<>();
        List<Channel> channels = DatabaseUtils.getAllRadio(ctx);
        if (channels != null && channels.size() > 0) {
            for (int i = 0; i < channels.size(); i++) {
                Channel channel = channels.get(i);
                if (channel != null) {
                    if (!TextUtils.isEmpty(channel.getId())) {
                        String channelId = channel.getId().trim();
                        for (int j = 0; j < bannerChannelids.size(); j++) {
                            String bannerChannelId = bannerChannelids.get(j);
                            if (!TextUtils.isEmpty(bannerChannelId)
                                    && channelId.equalsIgnoreCase(bannerChannelId.trim())
                                    && channel.getCopyright().equalsIgnoreCase("0")) {
                                radios.add(channel);
                            }
                        }
                    }
                }
            }
        }
        return radios;
    }

    /**
     * Returns the "title" saved by storeListCurrentChannel. It returns "" when nothing is stored,
     * when the JSON is malformed or when there is no title key.
     */
    public static String getTitleListCurrentChannel() {
        if (!TextUtils.isEmpty(SharedPrefsUtils.getInstance().get("list_current_channel"
                , String.class))) {
            String listCurrent
                    = SharedPrefsUtils.getInstance().get("list_current_channel"
                    , String.class);
            try {
                JSONObject json = new JSONObject(listCurrent);
                if (json.has("title")) {
                    return json.getString("title");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Overwrites the single saved current channel with the entity's JSON form. getCurrentChannels
     * reads it back.
     */
    public static void storeCurrentChannels(ChannelEntity channelEntity) {
        String data = ObjUtils.objectToJsonString(channelEntity);
        SharedPrefsUtils.getInstance().put("current_channel", data);
    }

    /**
     * Saves the list as an object with "title" and "data" keys, where "data" holds the serialized
     * array string, and this replaces any earlier list.
     */
    public static void storeListCurrentChannel(String title, List<ChannelEntity> entities) {
        String data = ObjUtils.listToJsonArrString(entities);
        JSONObject json = new JSONObject();
        try {
            // With the Android org.json implementation, a null title removes the key, and
            // getTitleListCurrentChannel then returns "".
            json.put("title", title);
            json.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The preference is written even if building the JSON failed, so a partly filled object
        // can be stored.
        SharedPrefsUtils.getInstance().put("list_current_channel"
                , json.toString());
    }
}
