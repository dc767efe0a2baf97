/*
 * Keeps the rows of a RecyclerView in a list and follows each change to the list with the matching
 * notify call, so only the affected rows are redrawn. Subclasses supply the view holders and
 * binding. getItemCount reads the list size directly, so the list and the count that is reported
 * always agree.
 */
package torsaren.mylibrary.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewAdapter<T, Z extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<Z> {

    public final Context mContext;
    /**
     * This is the live list. getItems hands it out and replaceList swaps it, so changes made to it
     * outside these methods are not announced to the RecyclerView.
     */
    public List<T> mItems;

    public BaseRecyclerViewAdapter(List<T> list, Context context) {
        // A null list becomes an empty ArrayList, so later calls to size, add and indexOf always
        // have a list to work on.
        mItems = list != null ? list : new ArrayList<>();
        mContext = context;
    }

    public void add(T item, int position) {
        if (item == null) {
            return;
        }
        mItems.add(position, item);
        notifyItemInserted(position);
    }

    public void add(T item) {
        int pos = mItems.size();
        mItems.add(pos, item);
        notifyItemInserted(pos);
    }

    public void add(List<T> items, int position) {
        if (items == null || items.isEmpty())
            return;
        mItems.addAll(position, items);
        notifyItemRangeInserted(position, items.size());
    }

    public void add(List<T> items) {
        if (items.isEmpty())
            return;
        // Both branches give the current size. For example, with 3 items the new rows start at
        // position 3.
        int pos = (mItems.isEmpty() ? 0 : mItems.size());
        mItems.addAll(pos, items);
        notifyItemRangeInserted(pos, items.size());
    }


    public void replaceList(List<T> items) {
        mItems = items;
        notifyDataSetChanged();
    }

    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    public void remove(T item) {
        // indexOf matches by equals and finds only the first match. A result of -1 means the item
        // is absent, so nothing is removed or notified.
        int pos = mItems.indexOf(item);
        if (pos == -1)
            return;
        mItems.remove(pos);
        notifyItemRemoved(pos);
    }

    public void remove(int position) {
        mItems.remove(position);
        notifyItemRemoved(position);
    }

    public void remove(int start, int end) {
        // later items shift down after each removal, so always remove at start
        for (int i = start; i < end; i++) {
            mItems.remove(start);
        }
        // The end index is exclusive. For example, start 2 and end 5 remove the items that were at
        // positions 2, 3 and 4, and announce a range of 3.
        notifyItemRangeRemoved(start, end - start);
    }

    public T getItem(int position) {
        return mItems.get(position);
    }

    public List<T> getItems() {
        return mItems;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
