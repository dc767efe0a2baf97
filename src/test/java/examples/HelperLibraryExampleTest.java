/*
 * Each test opens a bare Activity whose content is a single RecyclerView 500 pixels high, gives it
 * one adapter or dialog, and runs the main looper by hand. settle runs what is due now, and
 * idleFor moves the clock past the 500 ms delays that stand in for a page arriving. All the lists
 * come from CHANNELS, twenty names in two pages of PAGE_SIZE. Because only the rows that fit in
 * 500 pixels get laid out, on-screen rows are compared with a prefix of the data. Load-more
 * callbacks change their adapter from posted or delayed runnables, so each step must be settled
 * before the next assertion.
 */
package examples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.vietradio.R;
import com.norrolin.vietradio.databinding.ItemChannelBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import torsaren.mylibrary.adapter.BaseRecyclerViewAdapter;
import torsaren.mylibrary.adapter.GenericRecyclerAdapter;
import torsaren.mylibrary.adapter.LazyList;
import torsaren.mylibrary.adapter.genericadapter.GenericBaseAdapter;
import torsaren.mylibrary.adapter.genericadapter.GenericLazyListAdapter;
import torsaren.mylibrary.dialog.datepicker.CusDatePickerDialog;
import torsaren.mylibrary.dialog.datepicker.CusNumberDateDialog;
import torsaren.mylibrary.listerner.OnItemClickListener;

/**
 * A small program built on torsaren.mylibrary: a channel list through each of its adapters (with
 * the load-more row or the footer), one of them over a LazyList read from SQLite, and its two date
 * dialogs, with the picked dates listed through BaseRecyclerViewAdapter. Rows use the app's
 * item_channel layout and binding. Prints what each piece did.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HelperLibraryExampleTest {
    /**
     * Every paging step here hands over ten rows; CHANNELS holds two such pages.
     */
    private static final int PAGE_SIZE = 10;
    private static final List<String> CHANNELS = new ArrayList<>();

    static {
        // Fills CHANNELS with "Kênh 1" through "Kênh 20".
        for (int i = 1; i <= 2 * PAGE_SIZE; i++) {
            CHANNELS.add("Kênh " + i);
        }
    }

    private Activity activity;
    private RecyclerView recyclerView;

    @Before
    public void openScreen() {
        // setup takes the activity through create, start and resume, so content set below is
        // attached and laid out.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The fixed height of 500 pixels limits how many rows are laid out, so the end of a list
        // is reached only by scrolling.
        activity.setContentView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500));
    }

    /** Channel rows through their binding, the way the radio app's ChannelsAdapter does. */
    static class ChannelRows extends GenericBaseAdapter<String, ItemChannelBinding> {
        /**
         * Names of the tapped rows, in tap order, for the click assertion.
         */
        final List<String> clicked = new ArrayList<>();

        ChannelRows(Activity context, List<String> channels) {
            super(context, channels);
        }

        @Override
        public int getLayoutResId() {
            return R.layout.item_channel;
        }

        @Override
        public void onBindData(String channel, int position, ItemChannelBinding binding) {
            binding.tvChannel.setText(channel);
            // The thumb shows the first character of the name, for example "K" for "Kênh 1".
            binding.tvThumb.setText(channel.substring(0, 1));
        }

        @Override
        public void onItemClick(String channel, int position) {
            clicked.add(channel);
        }
    }

    @Test
    public void genericBaseAdapterBindsRowsAndLoadsMoreAtTheEnd() {
        // A mutable copy of the first page, since the load-more listener appends the second page
        // to the same list the adapter shows.
        List<String> shown = new ArrayList<>(CHANNELS.subList(0, PAGE_SIZE));
        ChannelRows adapter = new ChannelRows(activity, shown);
        // A one-element array lets the lambda count calls.
        int[] loadMoreCalls = {0};
        adapter.setLoadMoreListener(() -> {
            loadMoreCalls[0]++;
            // as ChannelListFragment: show the load-more row while the next page "arrives"
            recyclerView.post(() -> {
                // Posted rather than run at once, so the adapter is not changed during the scroll
                // callback that asked for more. Afterwards the adapter has 11 items, with position
                // 10 as the loading row.
                adapter.addLoadMoreItem(shown.size() - 1);
                new Handler().postDelayed(() -> {
                    adapter.removeLoadMoreItem(shown.size() - 1);
                    shown.addAll(CHANNELS.subList(PAGE_SIZE, CHANNELS.size()));
                    adapter.notifyDataSetChanged();
                    // 20 rows out of 20 means no more data, so reaching the end again must not
                    // call the listener.
                    adapter.setMoreDataAvailable(shown.size() < CHANNELS.size());
                }, 500L);
            });
        });
        recyclerView.setAdapter(adapter);
        settle();
        List<String> rows = rowTexts();
        print("GenericBaseAdapter rows on screen: " + rows);
        assertEquals(CHANNELS.subList(0, rows.size()), rows);
        assertEquals(0, loadMoreCalls[0]);

        // With the list at the top, child 1 is the second row, "Kênh 2".
        recyclerView.getChildAt(1).performClick();
        print("GenericBaseAdapter row tapped: " + adapter.clicked);
        assertEquals(Arrays.asList("Kênh 2"), adapter.clicked);

        // The first scroll reaches the last data row and fires the listener; after settle has run
        // the posted runnable, the second scroll brings the new load-more row into view.
        recyclerView.scrollToPosition(shown.size() - 1);
        settle();
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        settle();
        print("GenericBaseAdapter at the end: load-more callbacks " + loadMoreCalls[0] + ", rows " + rowTexts());
        assertEquals(1, loadMoreCalls[0]);
        // Ten data rows plus the loading row, which sits at position PAGE_SIZE.
        assertEquals(PAGE_SIZE + 1, adapter.getItemCount());
        assertEquals(GenericBaseAdapter.TYPE_LOADING, adapter.getItemViewType(PAGE_SIZE));
        View loadMoreRow = recyclerView.getLayoutManager().findViewByPosition(PAGE_SIZE);
        assertNotNull(loadMoreRow);
        assertEquals(View.VISIBLE, findFirst(loadMoreRow, ProgressBar.class).getVisibility());
        assertEquals(activity.getString(R.string.loading_more), findFirst(loadMoreRow, TextView.class).getText().toString());

        // Moving the clock 500 ms runs the delayed runnable, which swaps the loading row for the
        // second page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        settle();
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        settle();
        print("GenericBaseAdapter next page: " + adapter.getItemCount() + " rows, load-more row removed, rows " + rowTexts());
        assertEquals(CHANNELS, shown);
        assertEquals(GenericBaseAdapter.TYPE_ITEM, adapter.getItemViewType(adapter.getItemCount() - 1));
        assertEquals(CHANNELS.get(CHANNELS.size() - 1), lastOf(rowTexts()));
        // all data is there: the end of the list asks for no more
        assertEquals(1, loadMoreCalls[0]);
    }

    /** Paged rows with the library's footer, as GenericRecyclerAdapter leaves row views to the program. */
    static class PagedChannels extends GenericRecyclerAdapter<PagedChannels.Row, String> {
        /**
         * Caches the name view of an item_channel row; PickedDates reuses it.
         */
        static class Row extends RecyclerView.ViewHolder {
            final TextView name;

            Row(View view) {
                super(view);
                name = view.findViewById(R.id.tv_channel);
            }
        }

        PagedChannels(Activity context, ArrayList<String> channels, RecyclerView recyclerView) {
            super(context, channels, recyclerView);
        }

        @Override
        public void onBindItemViewHolder(Row row, String channel, int pos) {
            row.name.setText(channel);
        }

        @Override
        public Row onCreateItemViewHolder(ViewGroup viewGroup, int viewType, LayoutInflater layoutInflater) {
            return new Row(layoutInflater.inflate(R.layout.item_channel, viewGroup, false));
        }
    }

    @Test
    public void genericRecyclerAdapterPagesWithItsFooter() {
        // Starts empty; the later check that shown equals CHANNELS relies on the adapter adding
        // each loaded page into this list.
        ArrayList<String> shown = new ArrayList<>();
        PagedChannels adapter = new PagedChannels(activity, shown, recyclerView);
        List<Integer> pagesAsked = new ArrayList<>();
        // Pages are numbered from 1. Page 2 gives from = 10 and rows 10 to 19; page 3 gives from =
        // 20, which is not below 20, so setNoMoreData is called.
        adapter.setOnLoadMoreListener(page -> {
            pagesAsked.add(page);
            new Handler().postDelayed(() -> {
                int from = (page - 1) * PAGE_SIZE;
                if (from < CHANNELS.size()) {
                    adapter.setLoaded(new ArrayList<>(CHANNELS.subList(from, Math.min(from + PAGE_SIZE, CHANNELS.size()))));
                } else {
                    adapter.setNoMoreData();
                }
            }, 500L);
        });
        List<String> inserted = new ArrayList<>();
        // Records each insert as "start+count", so the second page should show as "10+10".
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart + "+" + itemCount);
            }
        });
        recyclerView.setAdapter(adapter);
        // The first page is handed over directly, so the first page the listener is asked for is
        // 2.
        adapter.setLoaded(new ArrayList<>(CHANNELS.subList(0, PAGE_SIZE)));
        settle();
        print("GenericRecyclerAdapter first page rows on screen: " + rowTexts());
        assertEquals(CHANNELS.subList(0, rowTexts().size()), rowTexts());

        // one quick scroll from the top to the end, then slow ones while none has started a load
        recyclerView.scrollBy(0, 10000);
        scrollDownUntilLoading(adapter);
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        settle();
        // While a page loads, the footer is the adapter's last position.
        View footer = recyclerView.getLayoutManager().findViewByPosition(adapter.getItemCount() - 1);
        print("GenericRecyclerAdapter footer while page " + pagesAsked + " loads: progress "
                + visibility(footer, R.id.progressBar) + ", text " + visibility(footer, R.id.footerTextView));
        assertEquals(Arrays.asList(2), pagesAsked);
        assertEquals(GenericRecyclerAdapter.LOADING, adapter.getItemViewType(adapter.getItemCount() - 1));
        assertEquals(View.VISIBLE, footer.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.GONE, footer.findViewById(R.id.footerTextView).getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        settle();
        print("GenericRecyclerAdapter after page 2: " + shown.size() + " rows, footer removed, inserted " + inserted);
        assertEquals(CHANNELS, shown);
        assertTrue(inserted.contains(PAGE_SIZE + "+" + PAGE_SIZE));

        // A second slow scroll asks for page 3, which has nothing, so the footer switches from
        // progress to its end text.
        scrollDownUntilLoading(adapter);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        settle();
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        settle();
        footer = recyclerView.getLayoutManager().findViewByPosition(adapter.getItemCount() - 1);
        TextView footerText = footer.findViewById(R.id.footerTextView);
        print("GenericRecyclerAdapter after page " + pagesAsked.get(1) + " found nothing: progress "
                + visibility(footer, R.id.progressBar) + ", footer text \"" + footerText.getText() + "\"");
        assertEquals(Arrays.asList(2, 3), pagesAsked);
        assertEquals(View.GONE, footer.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.VISIBLE, footerText.getVisibility());
        // The end text is the literal "no_more_data".
        assertEquals("no_more_data", footerText.getText().toString());
    }

    /** One row of the example's own channel table. */
    static class ChannelRow {
        final long id;
        final String name;

        ChannelRow(long id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    /**
     * Binds ChannelRow items from a LazyList, which builds a row from its cursor only when asked.
     */
    static class CursorChannels extends GenericLazyListAdapter<ChannelRow, ItemChannelBinding> {
        final List<ChannelRow> clicked = new ArrayList<>();

        CursorChannels(Activity context, LazyList<ChannelRow> rows) {
            super(context, rows);
        }

        @Override
        public int getLayoutResId() {
            return R.layout.item_channel;
        }

        @Override
        public void onBindData(ChannelRow row, int position, ItemChannelBinding binding) {
            binding.tvChannel.setText(row.name);
        }

        @Override
        public void onItemClick(ChannelRow row, int position) {
            clicked.add(row);
        }
    }

    @Test
    public void genericLazyListAdapterShowsRowsOfACursor() {
        // Passing null creates an in-memory database, so each test starts empty and ids run from 1
        // in insert order.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE channel (id INTEGER PRIMARY KEY, name TEXT)");
        for (String name : CHANNELS) {
            ContentValues values = new ContentValues();
            values.put("name", name);
            db.insert("channel", null, values);
        }
        int[] rowsBuilt = {0};
        // Moves the cursor to the asked index and reads one row, counting each read so the test
        // can show rows are built lazily.
        LazyList.ItemFactory<ChannelRow> readRow = (cursor, index) -> {
            rowsBuilt[0]++;
            cursor.moveToPosition(index);
            return new ChannelRow(cursor.getLong(0), cursor.getString(1));
        };
        // The first page is a cursor over the first ten rows only.
        Cursor firstPage = db.rawQuery("SELECT id, name FROM channel ORDER BY id LIMIT ?", new String[]{String.valueOf(PAGE_SIZE)});
        LazyList<ChannelRow> rows = new LazyList<>(firstPage, readRow);
        CursorChannels adapter = new CursorChannels(activity, rows);
        int[] loadMoreCalls = {0};
        adapter.setLoadMoreListener(() -> {
            loadMoreCalls[0]++;
            recyclerView.post(() -> {
                // The old list is kept so its cursor can be closed after updateList; closing it
                // first would leave the adapter reading a closed cursor.
                LazyList<ChannelRow> old = adapter.mArrayList;
                Cursor all = db.rawQuery("SELECT id, name FROM channel ORDER BY id LIMIT ?", new String[]{String.valueOf(2 * PAGE_SIZE)});
                adapter.updateList(new LazyList<>(all, readRow));
                old.closeCursor();
                // The new cursor holds all 20 rows, and 20 < 20 is false, so no further load is
                // asked for.
                adapter.setMoreDataAvailable(all.getCount() < CHANNELS.size());
            });
        });
        recyclerView.setAdapter(adapter);
        settle();
        print("GenericLazyListAdapter over " + rows.size() + " cursor rows: on screen " + rowTexts() + ", rows read " + rowsBuilt[0]);
        assertEquals(PAGE_SIZE, adapter.getItemCount());
        assertEquals(CHANNELS.subList(0, rowTexts().size()), rowTexts());
        // Fewer reads than rows means only the rows laid out in 500 pixels were built from the
        // cursor.
        assertTrue(rowsBuilt[0] < PAGE_SIZE);

        recyclerView.getChildAt(2).performClick();
        print("GenericLazyListAdapter row tapped: id " + adapter.clicked.get(0).id + " " + adapter.clicked.get(0).name);
        // Child 2 is the third row, whose id is 3 because ids start at 1.
        assertEquals(3, adapter.clicked.get(0).id);

        recyclerView.scrollToPosition(PAGE_SIZE - 1);
        settle();
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        settle();
        print("GenericLazyListAdapter at the end: load-more callbacks " + loadMoreCalls[0] + ", "
                + adapter.getItemCount() + " cursor rows, last rows " + rowTexts());
        assertEquals(1, loadMoreCalls[0]);
        // closeCursor on the replaced list closed the first-page cursor.
        assertTrue(firstPage.isClosed());
        assertEquals(CHANNELS.size(), adapter.getItemCount());
        assertEquals(CHANNELS.get(CHANNELS.size() - 1), lastOf(rowTexts()));
        // The final list's cursor and the database are closed here, since the test opened both.
        adapter.mArrayList.closeCursor();
        db.close();
    }

    /** The dates picked so far, one row each, added through the adapter; a tap reports through OnItemClickListener. */
    static class PickedDates extends BaseRecyclerViewAdapter<String, PagedChannels.Row> {
        /**
         * Set by the test; it must be set before any row is tapped, because the click handler
         * calls it directly.
         */
        OnItemClickListener onItemClickListener;

        PickedDates(Activity context) {
            super(null, context);
        }

        @Override
        public PagedChannels.Row onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PagedChannels.Row(LayoutInflater.from(mContext).inflate(R.layout.item_channel, parent, false));
        }

        @Override
        public void onBindViewHolder(PagedChannels.Row row, int position) {
            row.name.setText(getItem(position));
            // The position is captured at bind time, so the tap reports the item bound at that
            // position.
            row.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(getItem(position), position));
        }
    }

    @Test
    public void dateDialogsOpenWithADateReturnThePickAndClose() {
        PickedDates dates = new PickedDates(activity);
        List<Object> tapped = new ArrayList<>();
        dates.onItemClickListener = (date, position) -> tapped.add(date);
        recyclerView.setAdapter(dates);
        // picked is the adapter's own item list, so later dates.add calls show up in it with no
        // copying.
        List<String> picked = dates.getItems();
        CusDatePickerDialog datePicker = new CusDatePickerDialog(activity,
                (year, month, day) -> dates.add(year + "-" + (month + 1) + "-" + day));
        datePicker.showDatePicker(2024, 0, 15);
        settle();
        print("CusDatePickerDialog open on " + datePicker.datePicker.getYear() + "-" + (datePicker.datePicker.getMonth() + 1)
                + "-" + datePicker.datePicker.getDayOfMonth() + ": showing " + datePicker.dialog.isShowing());
        assertTrue(datePicker.dialog.isShowing());
        assertEquals(Arrays.asList(2024, 0, 15), Arrays.asList(datePicker.datePicker.getYear(),
                datePicker.datePicker.getMonth(), datePicker.datePicker.getDayOfMonth()));
        // Changing the date alone both delivers the pick and closes the dialog, with no confirm
        // button pressed.
        datePicker.datePicker.updateDate(2024, 1, 29);
        settle();
        print("CusDatePickerDialog picked " + picked + ", showing " + datePicker.dialog.isShowing());
        assertEquals(Arrays.asList("2024-2-29"), picked);
        assertFalse(datePicker.dialog.isShowing());
        // Opened and dismissed with no change, so no pick is added and picked still has one entry.
        datePicker.showDatePicker(2024, 5, 1);
        datePicker.dismissDatePicker();
        settle();
        print("CusDatePickerDialog closed: showing " + datePicker.dialog.isShowing() + ", picks " + picked);
        assertFalse(datePicker.dialog.isShowing());
        assertEquals(1, picked.size());

        List<String> changes = new ArrayList<>();
        // Opens with title choose_date on 1990, month index 4, day 20.
        CusNumberDateDialog numberDate = new CusNumberDateDialog(activity, activity.getString(R.string.choose_date), 1990, 4, 20);
        numberDate.setOnClickDatePicker(new CusNumberDateDialog.OnClickDatePicker() {
            @Override
            public void onChangeDatePicker(int year, int month, int day) {
                changes.add(year + "-" + (month + 1) + "-" + day);
            }

            @Override
            public void onChooseDatePicker(CusNumberDateDialog dialog) {
                dates.add(dialog.mBinding.datePicker.getYear() + "-" + (dialog.mBinding.datePicker.getMonth() + 1)
                        + "-" + dialog.mBinding.datePicker.getDayOfMonth());
                dialog.dismissDatePicker();
            }
        });
        numberDate.show();
        settle();
        print("CusNumberDateDialog \"" + numberDate.mBinding.tvTitle.getText() + "\" open on "
                + numberDate.mBinding.datePicker.getYear() + "-" + (numberDate.mBinding.datePicker.getMonth() + 1)
                + "-" + numberDate.mBinding.datePicker.getDayOfMonth());
        assertEquals(activity.getString(R.string.choose_date), numberDate.mBinding.tvTitle.getText().toString());
        assertEquals(Arrays.asList(1990, 4, 20), Arrays.asList(numberDate.mBinding.datePicker.getYear(),
                numberDate.mBinding.datePicker.getMonth(), numberDate.mBinding.datePicker.getDayOfMonth()));
        // (1991, 7, 2) reaches onChangeDatePicker as "1991-8-2"; OK then makes onChooseDatePicker
        // add the same date as the second pick.
        numberDate.mBinding.datePicker.updateDate(1991, 7, 2);
        numberDate.mBinding.btnOk.performClick();
        settle();
        print("CusNumberDateDialog changed to " + changes + ", \"" + numberDate.mBinding.btnOk.getText()
                + "\" returned " + picked.get(1) + ", showing " + numberDate.isShowing());
        assertEquals(Arrays.asList("1991-8-2"), changes);
        assertEquals("1991-8-2", picked.get(1));
        assertFalse(numberDate.isShowing());
        numberDate.show();
        // The close button shuts the dialog without calling onChooseDatePicker, so picked keeps
        // two entries.
        numberDate.mBinding.btnClose.performClick();
        settle();
        print("CusNumberDateDialog \"" + numberDate.mBinding.btnClose.getText() + "\": showing " + numberDate.isShowing()
                + ", picks " + picked);
        assertFalse(numberDate.isShowing());
        assertEquals(2, picked.size());

        // Lets the RecyclerView lay out the two added rows before child 1, "1991-8-2", is tapped.
        settle();
        recyclerView.getChildAt(1).performClick();
        print("BaseRecyclerViewAdapter picked dates on screen " + rowTexts() + ", tapped " + tapped);
        assertEquals(Arrays.asList("2024-2-29", "1991-8-2"), rowTexts());
        assertEquals(Arrays.asList("1991-8-2"), tapped);
    }

    /**
     * Runs only main-looper tasks that are due now; delayed runnables need idleFor to move the
     * clock first.
     */
    private void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls down a few pixels at a time, as a finger does, until the adapter starts a load. */
    private void scrollDownUntilLoading(GenericRecyclerAdapter<?, ?> adapter) {
        // Steps of 5 pixels, at most 1000 of them or 5000 pixels, stopping as soon as the
        // adapter's isLoading flag is set.
        for (int i = 0; i < 1000 && !adapter.isLoading; i++) {
            recyclerView.scrollBy(0, 5);
        }
        assertTrue("scrolling to the end starts a load", adapter.isLoading);
        settle();
    }

    /** The channel names of the rows on screen, top to bottom; a load-more row shows as its text. */
    private List<String> rowTexts() {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View row = recyclerView.getChildAt(i);
            TextView name = row.findViewById(R.id.tv_channel);
            // A load-more row has no tv_channel, so the first TextView inside it stands for that
            // row.
            texts.add(String.valueOf(name != null ? name.getText() : findFirst(row, TextView.class).getText()));
        }
        return texts;
    }

    private static String lastOf(List<String> list) {
        return list.get(list.size() - 1);
    }

    private static String visibility(View parent, int id) {
        return parent.findViewById(id).getVisibility() == View.VISIBLE ? "shown" : "hidden";
    }

    /**
     * A depth-first search, the view itself before its children, returning the first view of the
     * given type or null if there is none.
     */
    private static <V extends View> V findFirst(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = findFirst(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void print(String line) {
        // The prefix marks this program's lines in the test output.
        System.out.println("library: " + line);
    }
}
