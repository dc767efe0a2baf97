/*
 * Static facade over the per-table ORM classes for radio, blog radio, music, music category and
 * favourite channels. The four save methods stamp each incoming entity with a thumb type and the
 * favourite flag read from the favourites table, then hand the whole batch to a background thread
 * for a bulk insert. Favourites live in their own table: checkFavourite reads them to tag incoming
 * channels, and updateChannelFav writes one channel's entity back to all four content tables and
 * the favourites table together. The remaining methods pass straight through to the matching ORM
 * for lazy or proxy reads, single updates and whole-table deletes.
 */
package com.norrolin.vietradio.app.database.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.norrolin.vietradio.app.database.base.BlogRadioORM;
import com.norrolin.vietradio.app.database.base.FavouriteORM;
import com.norrolin.vietradio.app.database.base.MusicCategoryORM;
import com.norrolin.vietradio.app.database.base.MusicORM;
import com.norrolin.vietradio.app.database.base.RadioORM;
import com.norrolin.vietradio.data.model.Channel;
import com.norrolin.vietradio.data.model.ChannelEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import torsaren.mylibrary.adapter.LazyList;

public class DatabaseUtils {
    public static String TAG = DatabaseUtils.class.getSimpleName();
    /**
     * Static, so every DatabaseUtils shares this one context, and each constructor call replaces
     * it.
     */
    public static Context mContext;
    public static DatabaseUtils instance;

    public DatabaseUtils(Context context) {
        mContext = context;
    }

    /**
     * Builds the shared instance on the first call only; contexts passed on later calls are
     * ignored, so the first caller's context is the one kept.
     */
    public static DatabaseUtils getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseUtils(context);
        }
        return instance;
    }

    /**Radio */
    public static boolean saveRadio(Activity activity, List<ChannelEntity> channelEntities, int thumbType) {
        // Null or empty input returns false without touching the database. Otherwise each entity
        // gets its favourite flag from checkFavourite and the given thumb type before being
        // queued.
        if (channelEntities != null && channelEntities.size() > 0) {
            // The list holds the caller's own objects, not copies, so the caller's entities also
            // end up carrying the new thumb type and favourite flag.
            final List<ChannelEntity> tempList = new ArrayList<>();
            for (int i=0; i<channelEntities.size(); i++) {
                ChannelEntity item = channelEntities.get(i);
                item = checkFavourite(activity, item);
                item.setThumbType(thumbType);
                tempList.add(item);
            }
            // The insert runs on a new thread, so true only means the insert was started. The
            // method neither waits for it nor sees whether it succeeded.
            Thread insertThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    RadioORM.multipleInsert(activity, tempList);
                }
            });
            insertThread.start();
            return true;
        }
        return false;
    }
    /**Blog Radio */
    public static boolean saveBlogRadio(Activity activity, List<ChannelEntity> channelEntities, int thumbType) {
        // Same steps as saveRadio, but the batch goes to BlogRadioORM.
        if (channelEntities != null && channelEntities.size() > 0) {
            final List<ChannelEntity> tempList = new ArrayList<>();
            for (int i=0; i<channelEntities.size(); i++) {
                ChannelEntity item = channelEntities.get(i);
                item = checkFavourite(activity, item);
                item.setThumbType(thumbType);
                tempList.add(item);
            }
            Thread insertThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    BlogRadioORM.multipleInsert(activity, tempList);
                }
            });
            insertThread.start();
            return true;
        }
        return false;
    }
    /**Music */
    public static boolean saveMusic(Activity activity, List<ChannelEntity> channelEntities, int thumbType) {
        // Same steps as saveRadio, but the batch goes to MusicORM.
        if (channelEntities != null && channelEntities.size() > 0) {
            final List<ChannelEntity> tempList = new ArrayList<>();
            for (int i=0; i<channelEntities.size(); i++) {
                ChannelEntity item = channelEntities.get(i);
                item = checkFavourite(activity, item);
                item.setThumbType(thumbType);
                tempList.add(item);
            }
            Thread insertThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    MusicORM.multipleInsert(activity, tempList);
                }
            });
            insertThread.start();
            return true;
        }
        return false;
    }
    /**MusicCategory */
    public static boolean saveMusicCategory(Activity activity, List<ChannelEntity> channelEntities, int thumbType) {
        // Same steps as saveRadio, but the batch goes to MusicCategoryORM.
        if (channelEntities != null && channelEntities.size() > 0) {
            final List<ChannelEntity> tempList = new ArrayList<>();
            for (int i=0; i<channelEntities.size(); i++) {
                ChannelEntity item = channelEntities.get(i);
                item = checkFavourite(activity, item);
                item.setThumbType(thumbType);
                tempList.add(item);
            }
            Thread insertThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    MusicCategoryORM.multipleInsert(activity, tempList);
                }
            });
            insertThread.start();
            return true;
        }
        return false;
    }

    /**
     * Check channel is favourite
     * @param context
     * @param channelEntity
     * @return ChannelEntity
     */
    public static ChannelEntity checkFavourite(Context context, ChannelEntity channelEntity) {
        // A null entity or one with an empty id is returned untouched. Otherwise the full
        // favourites list is read on every call and scanned in order, and the first favourite with
        // a matching id supplies the flag.
        if (channelEntity != null && !TextUtils.isEmpty(channelEntity.getId()) ) {
            List<ChannelEntity> channelEntityList = getFavouriteChannels(context);
            if (channelEntityList != null && channelEntityList.size() > 0) {
                for (int i=0; i<channelEntityList.size(); i++) {
                    ChannelEntity favourite = channelEntityList.get(i);
                    if (favourite != null && !TextUtils.isEmpty(favourite.getId())
                        && favourite.getId().trim().equalsIgnoreCase(channelEntity.getId().trim())) {
                        channelEntity.setFavourite( favourite.isFavourite() );
                        return channelEntity;
                    }
                }
            }
        }
        // When nothing matches, the entity's existing favourite flag is left as it was, not reset
        // to false.
        return channelEntity;
    }

    //region FAVOURITE
    public static boolean addFavouriteChannels(Context context, Channel channel) {
        // Upsert by id: a new id is inserted, an existing one is overwritten, and the ORM call's
        // result is returned.
        boolean isRecordExist = FavouriteORM.checkRecordExistsById(context, channel.getId());
        if (!isRecordExist) {
            return FavouriteORM.insert(context, channel);
        }
        return FavouriteORM.update(context, channel);
    }
    public static void removeFavouriteChannels(Context context, String id) {
        FavouriteORM.deleteById(context, id);
    }
    public static List<ChannelEntity> getFavouriteChannels(Context context) {
        return FavouriteORM.getAll(context);
    }
    public static List<Channel> getAllFavourite(Context context) {
        // Returns the favourites in the reverse of the order FavouriteORM yields them, e.g. [A, B,
        // C] becomes [C, B, A]. A null or empty list is returned as is.
        List<Channel> channels = FavouriteORM.selectAllFavouriteProxy(context);
        if (channels != null && channels.size() > 0) {
            Collections.reverse(channels);
        }
        return channels;
    }
    //endregion

    public static LazyList<ChannelEntity> getRadioLazyList(Context context) {
        // The four lazy getters each return their table's rows as a LazyList straight from the
        // matching ORM.
        return RadioORM.selectAllLazy(context);
    }
    public static LazyList<ChannelEntity> getBlogRadioLazyList(Context context) {
        return BlogRadioORM.selectAllLazy(context);
    }
    public static LazyList<ChannelEntity> getMusicLazyList(Context context) {
        return MusicORM.selectAllLazy(context);
    }
    public static LazyList<ChannelEntity> getMusicCategoryLazyList(Context context) {
        return MusicCategoryORM.selectAllLazy(context);
    }
    /**
     * The proxy getters return whole tables as Channel lists, with no reordering, unlike
     * getAllFavourite.
     */
    public static List<Channel> getAllRadio(Context context) {
        return RadioORM.selectAllRadioProxy(context);
    }
    public static List<Channel> getAllBlogRadio(Context context) {
        return BlogRadioORM.selectAllBlogRadioProxy(context);
    }
    public static List<Channel> getAllMusic(Context context) {
        return MusicORM.selectAllMusicProxy(context);
    }
    public static List<Channel> getAllMusicCategory(Context context) {
        return MusicCategoryORM.selectAllMusicCategoryProxy(context);
    }
    public static boolean updateRadio(Context context, ChannelEntity channelEntity) {
        return RadioORM.update(context, channelEntity);
    }
    public static boolean updateBlogRadio(Context context, ChannelEntity channelEntity) {
        return BlogRadioORM.update(context, channelEntity);
    }
    public static boolean updateMusic(Context context, ChannelEntity channelEntity) {
        return MusicORM.update(context, channelEntity);
    }
    public static boolean updateMusicCategory(Context context, ChannelEntity channelEntity) {
        return MusicCategoryORM.update(context, channelEntity);
    }

    public static boolean updateChannelFav(Context context, Channel channel) {
        // Only a non-null channel with a non-empty id is written. The same entity goes to all four
        // content tables so the channel reads the same wherever it is stored. Individual update
        // results are ignored, so true only means the guard passed.
        if (channel != null && !TextUtils.isEmpty(channel.getId())) {
            RadioORM.update(context, channel.getChannelEntity());
            BlogRadioORM.update(context, channel.getChannelEntity());
            MusicORM.update(context, channel.getChannelEntity());
            MusicCategoryORM.update(context, channel.getChannelEntity());
            FavouriteORM.update(context, channel);
            return true;
        }
        return false;
    }

    /*************************************************************/
    //Del channels
    public static void delRadioChannel(Context context) {
        // Each del method empties exactly one table. delFavourite clears favourites without
        // changing the flags already saved in the content tables.
        RadioORM.deleteAll(context);
    }
    public static void delBlogRadioChannel(Context context) {
        BlogRadioORM.deleteAll(context);
    }
    public static void delMusicChannel(Context context) {
        MusicORM.deleteAll(context);
    }
    public static void delMusicCategoryChannel(Context context) {
        MusicCategoryORM.deleteAll(context);
    }
    public static void delFavourite(Context context) {
        FavouriteORM.deleteAll(context);
    }
}
