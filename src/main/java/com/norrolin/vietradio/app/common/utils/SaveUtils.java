package com.norrolin.vietradio.app.common.utils;

import android.app.Activity;
import android.content.Context;

import com.norrolin.vietradio.app.common.constant.Const;
import com.norrolin.vietradio.app.database.utils.DatabaseUtils;
import com.norrolin.vietradio.data.model.ChannelEntity;

import java.util.List;

/**
 * Replaces a cached channel list with the one from the API (the tables have no unique key, so the old
 * rows go first), and stores the list that is playing.
 */
public class SaveUtils {

    public static void saveRadioChannels(Context context, List<ChannelEntity> channels) {
        DatabaseUtils.delRadioChannel(context);
        DatabaseUtils.saveRadio((Activity) context, channels, Const.TypeThumb.CHANNEL);
    }

    public static void saveBlogRadioChannels(Context context, List<ChannelEntity> channels) {
        DatabaseUtils.delBlogRadioChannel(context);
        DatabaseUtils.saveBlogRadio((Activity) context, channels, Const.TypeThumb.BLOG_RADIO);
    }

    public static void saveMusicChannelAll(Context context, List<ChannelEntity> channels) {
        DatabaseUtils.delMusicChannel(context);
        DatabaseUtils.saveMusic((Activity) context, channels, Const.TypeThumb.MUSIC);
    }

    public static void saveMusicCategory(Context context, List<ChannelEntity> channels) {
        DatabaseUtils.delMusicCategoryChannel(context);
        DatabaseUtils.saveMusicCategory((Activity) context, channels, Const.TypeThumb.MUSIC);
    }

    public static void saveListCurrentChannel(String title, List<ChannelEntity> channels) {
        ChannelsUtils.storeListCurrentChannel(title, channels);
    }
}
