/*
 * Robolectric tests run the channel screens against a fresh stub server per test. They cover the
 * radio grid and its database cache, hearts and the favourites tab, the music category filter,
 * paged category lists, and the search tab. Small helpers do the repeated work: they read an
 * adapter's symbols, jump the pager to a page, type and submit a search, tap a field's right icon
 * and tap a heart in the radio grid. Several tests stop the server midway or launch twice, so the
 * second screen has only the cache saved by the first.
 */
package com.norrolin.vietradio.app.views.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.core.widget.NestedScrollView;

import com.norrolin.vietradio.R;
import com.norrolin.vietradio.app.adapter.ChannelsAdapter;
import com.norrolin.vietradio.app.common.constant.Const;
import com.norrolin.vietradio.app.common.utils.SaveUtils;
import com.norrolin.vietradio.app.database.DatabaseUtilsTest;
import com.norrolin.vietradio.app.database.utils.DatabaseUtils;
import com.norrolin.vietradio.app.views.MainActivity;
import com.norrolin.vietradio.app.views.fragment.channels.childs.ChannelListFragment;
import com.norrolin.vietradio.app.views.fragment.channels.music.category.MusicChannelCategoryFragment;
import com.norrolin.vietradio.app.views.fragment.channels.radio.category.RadioChannelCategoryFragment;
import com.norrolin.vietradio.app.views.fragment.favourite.FavouriteFragment;
import com.norrolin.vietradio.app.views.fragment.main.MainFragment;
import com.norrolin.vietradio.app.views.fragment.searchchannel.SearchChannelFragment;
import com.norrolin.vietradio.data.model.Channel;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import start.RadioStart;
import start.Screen;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ChannelScreensTest {
    /**
     * The four cells of the radio grid in order; seven channels end up cached, so the grid is not
     * a one-to-one view of the cache.
     */
    private static final List<String> RADIO_GRID = Arrays.asList("Đọc truyện", "VOV1 Thời sự", "VOV Giao thông Hà Nội", "VOH Sài Gòn");
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.startAsProxy();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Null entries are skipped because the adapter's list can hold a null as its load-more row, as
     * the paging test asserts.
     */
    static List<String> symbols(ChannelsAdapter adapter) {
        List<String> symbols = new ArrayList<>();
        for (Channel channel : adapter.mArrayList) {
            if (channel != null) {
                symbols.add(channel.getSymbol());
            }
        }
        return symbols;
    }

    /**
     * Passing false jumps straight to the page with no smooth scroll; pages are 0 favourites, 2
     * music and 3 search.
     */
    private static void showPage(int page) {
        MainFragment.instance.mDataBinding.viewpager.setCurrentItem(page, false);
        Screen.settle(300);
    }

    private static void search(EditText field, String text) {
        field.setText(text);
        // Sending IME_ACTION_SEARCH runs the field's editor-action handling, just as the
        // keyboard's search key would, with no keyboard shown.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screen.settle(300);
    }

    /**
     * The tests use this icon to clear a search: afterwards the music filter shows every category
     * and the search tab shows nothing.
     */
    private static void tapRightIcon(EditText field) {
        // getCompoundDrawables returns left, top, right, bottom, so index 2 is the right-hand
        // icon.
        Rect bounds = field.getCompoundDrawables()[2].getBounds();
        long now = SystemClock.uptimeMillis();
        // The x is the icon's horizontal centre. For example, a width of 300, right padding of 16
        // and a 24-wide icon give 300 - 16 - 12 = 272; the y is half the field's height.
        float x = field.getWidth() - field.getPaddingRight() - bounds.width() / 2f;
        // Both a down and an up at the same point are sent, so a handler that acts on either one
        // sees the tap.
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, field.getHeight() / 2f, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, field.getHeight() / 2f, 0));
        Screen.settle(300);
    }

    @Test
    public void radioGridShowsBlogCategoriesAndPlayableRadioAndComesBackFromTheCacheOfflineWhereAHeartWorks() {
        RadioStart.launch(0);
        Screen.settle(3000);
        MainActivity activity = (MainActivity) MainFragment.instance.getActivity();
        assertEquals(RADIO_GRID, symbols(Screen.fragment(activity, RadioChannelCategoryFragment.class).adapter));
        // After the server fetch, all seven channels are saved locally, which the offline relaunch
        // below depends on.
        assertEquals("every channel of type_tv 0 is cached", 7, DatabaseUtils.getAllRadio(activity).size());

        // With the server gone, the second launch can only fill the grid from the database, and it
        // must give the same four cells in the same order.
        server.stop();
        MainActivity again = RadioStart.launch(2000);
        RadioChannelCategoryFragment radio = Screen.fragment(again, RadioChannelCategoryFragment.class);
        assertEquals(RADIO_GRID, symbols(radio.adapter));

        // Position 2 is "VOV Giao thông Hà Nội", and lnl_favourite is the heart of that cell.
        radio.mDataBinding.rvRadioChannel.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.lnl_favourite).performClick();
        Screen.settle(300);
        assertEquals(again.getString(R.string.add_favourite), ShadowToast.getTextOfLatestToast());
        showPage(0);
        assertEquals(Arrays.asList("VOV Giao thông Hà Nội"), symbols(Screen.fragment(again, FavouriteFragment.class).adapter));
        // One tap updates both the favourites tab and the grid's own item, so the same channel
        // object shows as a favourite.
        assertTrue(radio.adapter.mArrayList.get(2).isFavourite());
    }

    private static void tapHeart(MainActivity activity, int position) {
        Screen.fragment(activity, RadioChannelCategoryFragment.class).mDataBinding.rvRadioChannel
                .findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.lnl_favourite).performClick();
        Screen.settle(300);
    }

    /**
     * The first activity is destroyed after a heart, as a rotation would do. A heart on the new
     * screen must then reach the new screen's favourites tab, not the old one.
     */
    @Test
    public void aHeartOnTheScreenMadeAfterARotationRefreshesItsFavouritesTab() {
        ActivityController<MainActivity> first = RadioStart.controller();
        Screen.settle(3000);
        tapHeart(first.get(), 1);
        first.pause().stop().destroy();

        MainActivity again = RadioStart.launch(3000);
        showPage(0);
        FavouriteFragment favourites = Screen.fragment(again, FavouriteFragment.class);
        assertEquals(Arrays.asList("VOV1 Thời sự"), symbols(favourites.adapter));
        tapHeart(again, 2);
        // The newest favourite comes first: the channel at position 2, hearted just now, sits
        // before the one hearted on the first screen.
        assertEquals(Arrays.asList("VOV Giao thông Hà Nội", "VOV1 Thời sự"), symbols(favourites.adapter));
    }

    @Test
    public void theFavouritesTabFillsItsViewAgainWhenTheViewIsMadeAnew() {
        MainActivity activity = RadioStart.launch(3000);
        showPage(0);
        FavouriteFragment favourites = Screen.fragment(activity, FavouriteFragment.class);
        // what a pager does with a page that it lets go and takes back
        favourites.getParentFragmentManager().beginTransaction().detach(favourites).commitNow();
        favourites.getParentFragmentManager().beginTransaction().attach(favourites).commitNow();
        // The heart comes after the view was made again, so the tab must refill the new
        // RecyclerView.
        tapHeart(activity, 1);
        // The new RecyclerView must carry the fragment's own adapter, or a refresh would change a
        // list that is no longer shown.
        assertSame(favourites.adapter, favourites.mDataBinding.rvFavourite.getAdapter());
        assertTrue(Screen.texts(favourites.mDataBinding.rvFavourite).contains("VOV1 Thời sự"));
    }

    @Test
    public void cacheIsReplacedOnlyWhenTheCountDiffers() {
        // The activity is only built, not started; it serves as a Context for the cache calls.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        List<com.norrolin.vietradio.data.model.ChannelEntity> old = new ArrayList<>();
        // Seven old rows, the same count the server sends, so the launch below keeps them and "Cũ
        // 1" stays first.
        for (int i = 1; i <= 7; i++) {
            old.add(DatabaseUtilsTest.channel(String.valueOf(i), "Cũ " + i, "2", "0"));
        }
        SaveUtils.saveRadioChannels(activity, old);
        Screen.settle(500);
        RadioStart.launch(3000);
        assertEquals("Cũ 1", DatabaseUtils.getAllRadio(activity).get(0).getSymbol());

        // Saving only two rows makes the count differ from the server's seven, so the next launch
        // replaces the cache and the server's "VOV1 Thời sự" comes first.
        SaveUtils.saveRadioChannels(activity, old.subList(0, 2));
        Screen.settle(500);
        RadioStart.launch(3000);
        assertEquals("VOV1 Thời sự", DatabaseUtils.getAllRadio(activity).get(0).getSymbol());
    }

    @Test
    public void withNoCacheAndNoServerTheEmptyViewFollowsTheShimmer() {
        server.stop();
        MainActivity activity = RadioStart.launch(1000);
        RadioChannelCategoryFragment radio = Screen.fragment(activity, RadioChannelCategoryFragment.class);
        assertEquals(View.VISIBLE, radio.mDataBinding.shimmerViewContainer.getVisibility());
        // With no server and no cache, main-looper time is moved on until the loading ends; the
        // shimmer then gives way to the empty view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(View.VISIBLE, radio.mDataBinding.emptyView.getVisibility());
    }

    @Test
    public void musicCategoriesFilterByANameWithoutAccentsAndComeBack() {
        MainActivity activity = RadioStart.launch(3000);
        showPage(2);
        MusicChannelCategoryFragment music = Screen.fragment(activity, MusicChannelCategoryFragment.class);
        List<String> all = Arrays.asList("Nhạc Việt", "Nhạc vàng", "Tuyển tập tổng hợp");
        assertEquals(all, symbols(music.adapter));

        EditText field = music.mDataBinding.incLayoutSearch.edSearch;
        // "nhac viet" has no accents yet matches only "Nhạc Việt"; "Nhạc vàng" fails on "viet", so
        // matching ignores accents and case.
        search(field, "nhac viet");
        assertEquals(Arrays.asList("Nhạc Việt"), symbols(music.adapter));
        tapRightIcon(field);
        assertEquals(all, symbols(music.adapter));

        search(field, "vang");
        assertEquals(Arrays.asList("Nhạc vàng"), symbols(music.adapter));
        // The cancel text next to the field also restores the full list, just as the right icon
        // does.
        activity.findViewById(R.id.tv_search_cancel).performClick();
        Screen.settle(300);
        assertEquals(all, symbols(music.adapter));
    }

    @Test
    public void aCategoryListsItsChannelsThirtyAtATimeAndBackReturns() {
        MainActivity activity = RadioStart.launch(3000);
        showPage(2);
        MusicChannelCategoryFragment music = Screen.fragment(activity, MusicChannelCategoryFragment.class);
        // Position 2 is "Tuyển tập tổng hợp", whose list opens with its first thirty channels.
        music.mDataBinding.rvMusicChannel.findViewHolderForAdapterPosition(2).itemView.performClick();
        Screen.settleUntil(() -> Screen.texts(activity.getWindow().getDecorView()).contains("Tuyển tập 1"));
        ChannelListFragment list = Screen.fragment(activity, ChannelListFragment.class);
        assertEquals(30, symbols(list.adapter).size());
        assertEquals("Tuyển tập 1", symbols(list.adapter).get(0));

        // Child height minus the scroll view's own height is the furthest scroll position; for
        // example, 2000 - 600 = 1400.
        int bottom = list.mDataBinding.nestedScrollView.getChildAt(0).getMeasuredHeight() - list.mDataBinding.nestedScrollView.getMeasuredHeight();
        list.mDataBinding.nestedScrollView.scrollTo(0, bottom);
        // A single idle lets the scroll handler run and append the null load-more row before the
        // next page arrives.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the load-more row", null, list.adapter.mArrayList.get(list.adapter.mArrayList.size() - 1));
        Screen.settle(1500);
        // The next page brings the category's last two channels, so 30 + 2 = 32 rows with the
        // load-more row gone.
        assertEquals(32, symbols(list.adapter).size());

        activity.onBackPressed();
        Screen.settle(500);
        assertNull(Screen.fragment(activity, ChannelListFragment.class));
    }

    /**
     * Scrolls to the end of the list and waits until the adapter holds `size` channels.
     */
    private static void scrollToTheEnd(ChannelListFragment list, int size) {
        NestedScrollView view = list.mDataBinding.nestedScrollView;
        // Going to the top first makes the jump below a real change; scrollTo to the position
        // already held does nothing, so a list already at the bottom would never ask for more.
        view.scrollTo(0, 0);
        Screen.settle(100);
        view.scrollTo(0, view.getChildAt(0).getMeasuredHeight() - view.getMeasuredHeight());
        Screen.settleUntil(() -> symbols(list.adapter).size() == size);
    }

    @Test
    public void aListReloadedByAHeartElsewherePagesOnFromItsSecondPage() {
        MainActivity activity = RadioStart.launch(3000);
        // PAGE_SIZE is a mutable static shared by the whole app, so it is put back in finally;
        // otherwise it would leak into later tests.
        int pageSize = Const.Common.PAGE_SIZE;
        Const.Common.PAGE_SIZE = 15;
        try {
            showPage(2);
            Screen.fragment(activity, MusicChannelCategoryFragment.class).mDataBinding.rvMusicChannel
                    .findViewHolderForAdapterPosition(2).itemView.performClick();
            Screen.settleUntil(() -> Screen.texts(activity.getWindow().getDecorView()).contains("Tuyển tập 1"));
            ChannelListFragment list = Screen.fragment(activity, ChannelListFragment.class);
            assertEquals(15, symbols(list.adapter).size());
            // With pages of 15, one scroll loads the second page and brings the list to 30.
            scrollToTheEnd(list, 30);

            // A heart on the radio grid makes the open list reload from its first page, which
            // drops it back to 15.
            tapHeart(activity, 1);
            Screen.settleUntil(() -> symbols(list.adapter).size() == 15);
            assertEquals(15, symbols(list.adapter).size());
            scrollToTheEnd(list, 30);
            // After the reload, the next scroll must load page two again, so index 15 holds "Tuyển
            // tập 16" rather than a repeat of page one.
            assertEquals("Tuyển tập 16", symbols(list.adapter).get(15));
            assertEquals(30, symbols(list.adapter).size());
        } finally {
            Const.Common.PAGE_SIZE = pageSize;
        }
    }

    @Test
    public void searchFindsAccentedNamesAndAnEmptySearchFindsNothing() {
        MainActivity activity = RadioStart.launch(3000);
        showPage(3);
        SearchChannelFragment search = Screen.fragment(activity, SearchChannelFragment.class);
        // "viet" without accents finds "Quê hương Việt Nam" as the only result.
        search(search.mDataBinding.incLayoutSearch.edSearch, "viet");
        assertEquals(Arrays.asList("Quê hương Việt Nam"), symbols(search.adapter));
        tapRightIcon(search.mDataBinding.incLayoutSearch.edSearch);
        // Clearing the field searches with empty text, which lists nothing rather than every
        // channel.
        assertEquals(0, symbols(search.adapter).size());
    }

    @Test
    public void heartsAddAndRemoveFavouritesEverywhereAndTheTabListsThemNewestFirst() {
        MainActivity activity = RadioStart.launch(3000);
        RadioChannelCategoryFragment radio = Screen.fragment(activity, RadioChannelCategoryFragment.class);
        // Position 1 of the radio grid is "VOV1 Thời sự".
        radio.mDataBinding.rvRadioChannel.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lnl_favourite).performClick();
        Screen.settle(300);
        assertEquals(activity.getString(R.string.add_favourite), ShadowToast.getTextOfLatestToast());

        showPage(3);
        SearchChannelFragment search = Screen.fragment(activity, SearchChannelFragment.class);
        search(search.mDataBinding.incLayoutSearch.edSearch, "bolero");
        // The first result of the "bolero" search is hearted from the search tab, so favourites
        // come from two different screens.
        search.mDataBinding.rvChannelSearch.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lnl_favourite).performClick();
        Screen.settle(500);

        showPage(0);
        FavouriteFragment favourites = Screen.fragment(activity, FavouriteFragment.class);
        assertEquals(Arrays.asList("Bolero trữ tình", "VOV1 Thời sự"), symbols(favourites.adapter));

        // Position 1 of the tab is "VOV1 Thời sự", the older favourite; its heart removes it.
        favourites.mDataBinding.rvFavourite.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lnl_favourite).performClick();
        Screen.settle(500);
        assertEquals(activity.getString(R.string.remove_favourite), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Bolero trữ tình"), symbols(favourites.adapter));
        // Removing the favourite from the tab must also clear the flag on the radio grid's item.
        assertTrue("the radio grid was refreshed", !radio.adapter.mArrayList.get(1).isFavourite());
    }
}
