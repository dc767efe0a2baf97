/*
 * Tests the app's channel database helpers on a Robolectric activity, which serves as the Context
 * for every call. The first test adds, updates and removes favourites through DatabaseUtils. The
 * second fills the radio, blog radio, music and music category caches through SaveUtils and reads
 * them back. The third writes a thousand large rows into each table and reads them through its
 * lazy list. SaveUtils saves finish on a worker thread, so their reads go through awaitRows, while
 * the ORM multipleInsert calls are read straight away. Each lazy list holds a cursor that readAll
 * closes once it has checked every row.
 */
package com.norrolin.vietradio.app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.norrolin.vietradio.app.common.utils.ChannelsUtils;
import com.norrolin.vietradio.app.common.utils.SaveUtils;
import com.norrolin.vietradio.app.database.base.BlogRadioORM;
import com.norrolin.vietradio.app.database.base.FavouriteORM;
import com.norrolin.vietradio.app.database.base.MusicCategoryORM;
import com.norrolin.vietradio.app.database.base.MusicORM;
import com.norrolin.vietradio.app.database.base.RadioORM;
import com.norrolin.vietradio.app.database.utils.DatabaseUtils;
import com.norrolin.vietradio.data.model.Category;
import com.norrolin.vietradio.data.model.Channel;
import com.norrolin.vietradio.data.model.ChannelEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import torsaren.mylibrary.adapter.LazyList;

@RunWith(RobolectricTestRunner.class)
public class DatabaseUtilsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    public static ChannelEntity channel(String id, String symbol, String type, String copyright) {
        ChannelEntity entity = new ChannelEntity();
        entity.setId(id);
        entity.setSymbol(symbol);
        entity.setTypeChannel(type);
        entity.setCopyright(copyright);
        entity.setUrl0("http://streams.example/" + id + ".mp3");
        return entity;
    }

    /** The saves insert on a worker thread: wait until the table shows the expected rows. */
    static List<Channel> awaitRows(Supplier<List<Channel>> read, int count) throws InterruptedException {
        // Polls every 20 ms for up to 10 seconds and stops once the size equals count exactly, so
        // a table that shrinks (3 rows to 1) is awaited the same way; on timeout the assert
        // reports the last size read.
        long end = System.currentTimeMillis() + 10_000;
        List<Channel> rows = read.get();
        while (rows.size() != count && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            rows = read.get();
        }
        assertEquals(count, rows.size());
        return rows;
    }

    /**
     * Reduces channels to their symbols so that both order and content can be compared as plain
     * string lists.
     */
    static List<String> symbols(List<Channel> channels) {
        return channels.stream().map(Channel::getSymbol).collect(java.util.stream.Collectors.toList());
    }

    @Test
    public void favouritesAreAddedListedNewestFirstAndRemoved() {
        ChannelEntity vov = channel("11", "VOV Giao thông", "2", "0");
        ChannelEntity voh = channel("12", "VOH Sài Gòn", "2", "0");
        vov.setFavourite(true);
        voh.setFavourite(true);
        assertTrue(DatabaseUtils.addFavouriteChannels(activity, new Channel(vov)));
        assertTrue(DatabaseUtils.addFavouriteChannels(activity, new Channel(voh)));
        // Favourites are listed newest first: VOH, added second, comes before VOV.
        assertEquals(Arrays.asList("VOH Sài Gòn", "VOV Giao thông"), symbols(DatabaseUtils.getAllFavourite(activity)));

        // adding it again updates the row that is there
        vov.setSymbol("VOV Giao thông Hà Nội");
        // Same id "11" again: the existing row takes the new symbol and keeps its place after VOH,
        // and no second row is added.
        DatabaseUtils.addFavouriteChannels(activity, new Channel(vov));
        assertEquals(Arrays.asList("VOH Sài Gòn", "VOV Giao thông Hà Nội"), symbols(DatabaseUtils.getAllFavourite(activity)));

        DatabaseUtils.removeFavouriteChannels(activity, "12");
        List<Channel> left = DatabaseUtils.getAllFavourite(activity);
        assertEquals(Arrays.asList("VOV Giao thông Hà Nội"), symbols(left));
        // Rows read back from the favourite table report isFavourite as true.
        assertTrue(left.get(0).isFavourite());

        // a batch of favourites keeps a missing second url as no value
        FavouriteORM.multipleInsert(activity, Arrays.asList(channel("13", "VOV3", "2", "0")));
        // Index 0 is the batch row: ids 11 and 13 remain and newest first puts 13 at the front.
        assertNull(DatabaseUtils.getAllFavourite(activity).get(0).getUrl1());
    }

    @Test
    public void channelCacheIsSavedReadBackAndReplaced() throws InterruptedException {
        ChannelEntity favourite = channel("1", "VOV1", "2", "0");
        favourite.setFavourite(true);
        // Favourite id "1" is stored before the cache is saved, so the cached row with the same id
        // "1" comes back flagged.
        DatabaseUtils.addFavouriteChannels(activity, new Channel(favourite));

        SaveUtils.saveRadioChannels(activity, Arrays.asList(channel("1", "VOV1", "2", "0"),
                channel("2", "VTV1", "1", "0"), channel("3", "Radio kín", "2", "1")));
        List<Channel> radios = awaitRows(() -> DatabaseUtils.getAllRadio(activity), 3);
        List<Channel> playable = ChannelsUtils.filterRadioChannels(radios);
        assertEquals(Arrays.asList("VOV1"), symbols(playable));
        assertTrue("the favourite flag is carried into the cache", playable.get(0).isFavourite());
        assertNull("a channel without a second url keeps none", playable.get(0).getUrl1());

        List<Category> categories = Arrays.asList(new Category("Đọc truyện", "4", "40", "doc-truyen.png", "1-3"),
                new Category("Tin tức", "1", "41", "tin-tuc.png", "2"));
        // Of the two categories, only "Đọc truyện" is expected to reach the table, with its
        // channel ids "1-3", the category flag set and no url0.
        SaveUtils.saveBlogRadioChannels(activity, ChannelsUtils.filterBlogRadioChannelEntity(categories));
        Channel blog = awaitRows(() -> DatabaseUtils.getAllBlogRadio(activity), 1).get(0);
        assertEquals("Đọc truyện", blog.getSymbol());
        assertEquals("1-3", blog.getChannelids());
        assertTrue(blog.isCategory());
        assertNull(blog.getUrl0());

        SaveUtils.saveMusicChannelAll(activity, Arrays.asList(channel("21", "Nhạc trẻ", "5", "0"), channel("22", "Bolero", "5", "0")));
        // Music rows come back in the order they were saved, not newest first.
        assertEquals(Arrays.asList("Nhạc trẻ", "Bolero"), symbols(awaitRows(() -> DatabaseUtils.getAllMusic(activity), 2)));

        SaveUtils.saveMusicCategory(activity, ChannelsUtils.getChannelEntityFromCategoryList(
                Arrays.asList(new Category("Nhạc Việt", "5", "50", "nhac-viet.png", "21-22"))));
        Channel musicCategory = awaitRows(() -> DatabaseUtils.getAllMusicCategory(activity), 1).get(0);
        assertEquals("Nhạc Việt", musicCategory.getSymbol());
        assertTrue(musicCategory.isCategory());
        assertNull(musicCategory.getUrl0());

        // Saving again replaces the whole table, so 3 rows become 1, and the filter then keeps
        // nothing because VTV1 has type "1".
        SaveUtils.saveRadioChannels(activity, Arrays.asList(channel("2", "VTV1", "1", "0")));
        assertEquals(Arrays.asList("VTV1"), symbols(awaitRows(() -> DatabaseUtils.getAllRadio(activity), 1)));
        assertFalse(ChannelsUtils.filterRadioChannels(DatabaseUtils.getAllRadio(activity)).iterator().hasNext());
    }

    /** Each table's lazy list reads every channel, past the rows that the cursor's first window holds. */
    @Test
    public void lazyListsReadEveryChannelOfALongTable() {
        // About 2500 characters per description across 1000 rows gives roughly 2.5 MB, more than
        // one cursor window holds, so reads must move the window.
        StringBuilder about = new StringBuilder();
        while (about.length() < 2500) about.append("Chương trình ca nhạc và tin tức buổi sáng. ");
        List<ChannelEntity> channels = new ArrayList<>();
        for (int i = 0; i < 1000; i++) {
            // The symbol carries the index, so readAll can check that row i comes back at position
            // i.
            ChannelEntity entity = channel(String.valueOf(i), "Kênh " + i, "2", "0");
            entity.setDescription(about.toString());
            channels.add(entity);
        }
        readAll(RadioORM::multipleInsert, DatabaseUtils::getRadioLazyList, channels);
        readAll(BlogRadioORM::multipleInsert, DatabaseUtils::getBlogRadioLazyList, channels);
        readAll(MusicORM::multipleInsert, DatabaseUtils::getMusicLazyList, channels);
        readAll(MusicCategoryORM::multipleInsert, DatabaseUtils::getMusicCategoryLazyList, channels);
        // The favourite table is read through FavouriteORM's own lazy select rather than a
        // DatabaseUtils wrapper.
        readAll(FavouriteORM::multipleInsert, FavouriteORM::selectAllLazy, channels);
    }

    /**
     * The ORM inserts are read without waiting; the list must hold exactly the saved count, and
     * each index in ascending order must give "Kênh i" before the cursor is closed.
     */
    private void readAll(BiConsumer<Activity, List<ChannelEntity>> save,
                         Function<Activity, LazyList<ChannelEntity>> lazy, List<ChannelEntity> channels) {
        save.accept(activity, channels);
        LazyList<ChannelEntity> list = lazy.apply(activity);
        assertEquals(channels.size(), list.size());
        for (int i = 0; i < list.size(); i++) {
            assertEquals("Kênh " + i, list.get(i).getSymbol());
        }
        list.closeCursor();
    }
}
