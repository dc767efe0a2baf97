/*
 * A RecyclerView adapter over a LazyList that renders null entries as a loading row and every
 * other entry as a data-bound row, using a layout, binding and click handler that subclasses
 * supply. When a row within the last five positions is bound, the adapter clears
 * isMoreDataAvailable and then calls the load-more listener. It will not call the listener again
 * until the caller passes true to setMoreDataAvailable. addLoadMoreItem and removeLoadMoreItem
 * post their list edits through a Handler and then notify the view of the inserted or removed row.
 */
package torsaren.mylibrary.adapter.genericadapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.mylibrary.R;

import torsaren.mylibrary.adapter.LazyList;

/**
 * T is the item type held in the list, and D is the binding type that subclasses receive in
 * onBindData; both holders cast the inflated ViewDataBinding to D.
 */
public abstract class GenericLazyListAdapter<T, D> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context mContext;
    public LazyList<T> mArrayList;
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_LOADING = 1;
    public OnLoadMoreListener loadMoreListener;
    /**
     * Gates the load-more callback; onBindViewHolder clears it just before calling the listener,
     * and only setMoreDataAvailable sets it again.
     */
    public boolean isMoreDataAvailable = true;

    public GenericLazyListAdapter(Context context, LazyList<T> arrayList) {
        this.mContext = context;
        this.mArrayList = arrayList;
    }

    // A null entry in the list stands for the "load more" row.
    @Override
    public int getItemViewType(int position) {
        return (mArrayList.get(position) == null) ? TYPE_LOADING : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only yields the two types handled below.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_ITEM) {
            ViewDataBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getLayoutResId(), parent, false);
            viewHolder = new ItemViewHolder(dataBinding);
        } else if (viewType == TYPE_LOADING) {
            // The loading row always uses the library's item_load_more layout, not the subclass
            // layout.
            ViewDataBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_load_more, parent, false);
            viewHolder = new LoadMoreHolder(dataBinding);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // With 20 rows, binding any position from 15 up triggers the callback, and clearing the
        // flag first stops positions 16 to 19 from triggering it again; with five rows or fewer
        // the threshold is zero or below, so the first bind triggers it.
        if (position >= getItemCount() - 5 && loadMoreListener != null && isMoreDataAvailable) {
            isMoreDataAvailable = false;
            loadMoreListener.onLoadMore();
        }
        // Loading rows get no data binding and no click listener.
        if (getItemViewType(position) == TYPE_ITEM) {
            T item = mArrayList.get(position);
            onBindData(item, position, ((ItemViewHolder) holder).mDataBinding);
            ((ViewDataBinding) ((ItemViewHolder) holder).mDataBinding).getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The list is read at click time using the position captured when the row was
                    // bound.
                    onItemClick(mArrayList.get(position), position);
                }
            });
        }
    }

    public abstract int getLayoutResId();

    public abstract void onBindData(T item, int position, D dataBinding);

    public abstract void onItemClick(T item, int position);

    @Override
    public int getItemCount() {
        return (mArrayList != null) ? mArrayList.size() : 0;
    }

    /**
     * Replaces the whole list reference rather than appending, exactly like updateList, and
     * redraws every row.
     */
    public void addItems(LazyList<T> arrayList) {
        this.mArrayList = arrayList;
        notifyDataSetChanged();
    }

    public void updateList(LazyList<T> newlist) {
        this.mArrayList = newlist;
        notifyDataSetChanged();
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setMoreDataAvailable(boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }

    /* VIEW HOLDER */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public D mDataBinding;

        public ItemViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.mDataBinding = (D) binding;
        }
    }

    public class LoadMoreHolder extends RecyclerView.ViewHolder {
        public D mDataBindingLoadMore;

        public LoadMoreHolder(ViewDataBinding itemDataLoadMore) {
            super(itemDataLoadMore.getRoot());
            this.mDataBindingLoadMore = (D) itemDataLoadMore;
        }
    }

    private boolean isValidPos(int pos) {
        // For size 10, valid positions are 0 to 9.
        return pos >= 0 && pos < mArrayList.size();
    }

    /**
     * The position is checked against the list when the call is made, but the null loading entry
     * is always appended at the end; pos only sets where the changed range starts. Handler() binds
     * to the calling thread's Looper, so the call must come from a Looper thread.
     */
    public void addLoadMoreItem(final int pos) {
        if (isValidPos(pos)) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    mArrayList.add(null);
                    notifyItemInserted(mArrayList.size() - 1);
                    // The second argument is a count, so this marks the list's size in rows as
                    // changed, starting at pos.
                    notifyItemRangeChanged(pos, mArrayList.size());
                }
            });
        }
    }

    public void removeLoadMoreItem(final int pos) {
        if (isValidPos(pos)) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // pos was validated when the call was made, not when this posted runnable
                    // runs.
                    mArrayList.remove(pos);
                    notifyItemRemoved(pos);
                    notifyItemRangeChanged(pos, mArrayList.size());
                }
            });
        }
    }

    /**
     * Returns null for a loading row.
     */
    public T getItem(int position) {
        return mArrayList.get(position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
