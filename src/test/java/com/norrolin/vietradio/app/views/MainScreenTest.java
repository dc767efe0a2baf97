/*
 * Robolectric tests drive the app's main screen against a stub server, which is started as a proxy
 * before each test and stopped after it. Each test launches the app through RadioStart, then
 * checks a few things: which tab opens first, how the app starts with no server, whether the event
 * bus drops a closed screen, how the bottom navigation and pager stay in step, how a pushed
 * category pops on back, and whether the keyboard hides. Every check reads the main fragment's
 * binding through the static MainFragment.instance, so it is only meaningful after a launch.
 */
package com.norrolin.vietradio.app.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norrolin.vietradio.R;
import com.norrolin.vietradio.app.dialog.SettingBottomSheetFragment;
import com.norrolin.vietradio.app.views.fragment.channels.childs.ChannelListFragment;
import com.norrolin.vietradio.app.views.fragment.channels.music.category.MusicChannelCategoryFragment;
import com.norrolin.vietradio.app.views.fragment.main.MainFragment;
import com.norrolin.vietradio.databinding.FragmentMainBinding;
import com.norrolin.vdframework_android.utils.Utils;


import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import start.RadioStart;
import start.Screen;
import stubserver.StubServer;

/**
 * The qualifiers give every test the same 360 by 640 dp screen, so the pager, grid and touch
 * coordinates below lay out the same way on each run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MainScreenTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.startAsProxy();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static FragmentMainBinding main() {
        // MainFragment.instance is static and points at the newest main fragment, so this reads
        // the live screen only after a launch has created one.
        return MainFragment.instance.mDataBinding;
    }

    @Test
    public void opensOnTheRadioTabAfterFetchingTheConfig() {
        MainActivity activity = RadioStart.launch(3000);
        BottomNavigationView navigation = main().bottomNavigation;
        // Pages follow the menu order used below: favourite 0, radio 1, music 2, search 3, so page
        // 1 is the radio tab.
        assertEquals(1, main().viewpager.getCurrentItem());
        assertTrue(navigation.getMenu().findItem(R.id.action_radio).isChecked());
        // Four page items plus the settings item, which opens a sheet instead of a page.
        assertEquals(5, navigation.getMenu().size());
        // MainFragment sets the status bar to dark icons after the activity's light mode
        assertEquals(0, activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // A successful fetch leaves the config in shared preferences under "server_config"; an
        // empty default means nothing was saved.
        assertFalse(Utils.getSharedPreferences(activity).getString("server_config", "").isEmpty());
    }

    @Test
    public void startsWithTheServerDown() {
        // Stopping the server before launch makes the config fetch fail from the start.
        server.stop();
        MainActivity activity = RadioStart.launch(2000);
        assertFalse(activity.isFinishing());
        assertEquals(1, main().viewpager.getCurrentItem());
        // Even with no config saved, the app must not finish and must still land on the radio tab.
        assertTrue(Utils.getSharedPreferences(activity).getString("server_config", "").isEmpty());
    }

    @Test
    public void aClosedMainScreenLeavesTheAppWideBus() {
        ActivityController<MainActivity> app = RadioStart.controller();
        Screen.settle(500);
        // The reference is taken now because destroying the activity leaves it pointing at this
        // fragment, which is the one checked afterwards.
        MainFragment closed = MainFragment.instance;
        assertTrue(EventBus.getDefault().isRegistered(closed));
        // Taking the activity through pause, stop and destroy must unregister the fragment;
        // otherwise the default bus keeps it alive and keeps sending it events.
        app.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(closed));
    }

    @Test
    public void bottomNavigationAndSwipesSelectPagesAndSettingsOpensTheSheet() {
        MainActivity activity = RadioStart.launch(1000);
        BottomNavigationView navigation = main().bottomNavigation;
        // Array index equals pager page, so each click must move the pager to the loop's index and
        // check that item.
        int[] items = {R.id.action_favourite, R.id.action_radio, R.id.action_music, R.id.action_search};
        for (int page = 0; page < items.length; page++) {
            navigation.findViewById(items[page]).performClick();
            Screen.settle(100);
            assertEquals(page, main().viewpager.getCurrentItem());
            assertTrue(navigation.getMenu().findItem(items[page]).isChecked());
        }
        // A page change made on the pager itself, as a swipe would, must move the checked item
        // back to music and off search.
        main().viewpager.setCurrentItem(2);
        Screen.settle(100);
        assertTrue(navigation.getMenu().findItem(R.id.action_music).isChecked());
        assertFalse(navigation.getMenu().findItem(R.id.action_search).isChecked());

        // Settings opens SettingBottomSheetFragment but leaves the pager where it was, still on
        // page 2.
        navigation.findViewById(R.id.action_settings).performClick();
        Screen.settle(300);
        assertNotNull(Screen.fragment(activity, SettingBottomSheetFragment.class));
        assertEquals(2, main().viewpager.getCurrentItem());
    }

    @Test
    public void aPushedCategoryShowsOverTheTabAndBackPopsIt() {
        MainActivity activity = RadioStart.launch(3000);
        androidx.recyclerview.widget.RecyclerView grid = activity.findViewById(R.id.rv_radio_channel);
        // The first cell of the radio grid is a category, and tapping it pushes
        // ChannelListFragment over the tab.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Screen.settleUntil(() -> Screen.texts(activity.getWindow().getDecorView()).contains("Truyện đêm khuya"));
        assertTrue(Screen.texts(activity.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("Đọc truyện (2 kênh)", "Truyện đêm khuya", "Kể chuyện lịch sử")));
        assertNotNull(Screen.fragment(activity, ChannelListFragment.class));

        // The first back pops the pushed list. The second reaches the main screen, which must
        // swallow it rather than finish the activity.
        activity.onBackPressed();
        Screen.settle(500);
        assertNull(Screen.fragment(activity, ChannelListFragment.class));

        activity.onBackPressed();
        Screen.settle(200);
        assertFalse("back on the main screen is swallowed", activity.isFinishing());
    }

    @Test
    public void tappingOutsideAFocusedFieldHidesTheKeyboard() {
        MainActivity activity = RadioStart.launch(1000);
        // Page 2 is the music tab, whose fragment holds the search field used here.
        main().viewpager.setCurrentItem(2, false);
        Screen.settle(300);
        EditText search = Screen.fragment(activity, MusicChannelCategoryFragment.class).mDataBinding.incLayoutSearch.edSearch;
        assertTrue(search.requestFocus());
        // Robolectric's activity does not follow focus by itself: the host's part
        shadowOf(activity).setCurrentFocus(search);
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forcing the keyboard open gives the touch below something to hide.
        keyboard.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());

        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN away from the focused field is enough; the activity's touch
        // dispatch hides the keyboard without waiting for an up event.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 600, 0));
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }
}
