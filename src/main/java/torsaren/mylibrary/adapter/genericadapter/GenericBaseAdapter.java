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

import java.util.List;

/**
 * Data-binding adapter in which a null entry is the load-more row. Content rows inflate
 * getLayoutResId(), and D is the binding type for both holders.
 */
public abstract class GenericBaseAdapter<T, D> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public static final int TYPE_ITEM = 0;
    public static final int TYPE_LOADING = 1;
    public Context mContext;
    public List<T> mArrayList;
    public boolean isMoreDataAvailable = true;
    public OnLoadMoreListener loadMoreListener;

    public GenericBaseAdapter(Context context, List<T> arrayList) {
        mContext = context;
        mArrayList = arrayList;
    }

    /**
     * True only for 0 <= pos < size.
     */
    private boolean isValidPos(int pos) {
        return !(pos < 0 || pos >= mArrayList.size());
    }

    public void addItems(List<T> datas) {
        // Replaces the list reference instead of copying the data.
        mArrayList = datas;
        notifyDataSetChanged();
    }

    /**
     * Appends a null load-more row at the end of the list. position only gates the call and sets
     * where the range refresh starts. The change is posted to a Handler on the calling thread's
     * Looper.
     */
    public void addLoadMoreItem(int position) {
        if (isValidPos(position)) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if (mArrayList != null) {
                        mArrayList.add(null);
                        notifyItemInserted(mArrayList.size() - 1);
                        notifyItemRangeChanged(position, mArrayList.size());
                    }
                }
            });
        }
    }

    /**
     * get item of list for each position
     *
     * @param position position of item
     * @return item
     */
    public T getItem(int position) {
        return mArrayList.get(position);
    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    public abstract int getLayoutResId();

    /**
     * get view type of onCreateViewHolder: TYPE_ITEM or TYPE_LOADING
     *
     * @param position position of item in recycle view
     * @return TYPE_ITEM if the item at position != null otherwise TYPE_LOADING
     */
    @Override
    public int getItemViewType(int position) {
        if (mArrayList.get(position) != null) {
            return TYPE_ITEM;
        } else {
            return TYPE_LOADING;
        }
    }

    /**
     * called when ViewHolder bind with view in xml. If one of the last five items is bound,
     * loadmore will be executed once until more data is marked available again
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // With 20 items, binding any position from 15 to 19 triggers the load.
        if (position >= getItemCount() - 5 && loadMoreListener != null && isMoreDataAvailable) {
            isMoreDataAvailable = false;
            loadMoreListener.onLoadMore();
        }
        // Load-more rows get no data binding and no click listener.
        if (getItemViewType(position) == TYPE_ITEM) {
            T item = mArrayList.get(position);
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            onBindData(item, position, itemHolder.mDataBinding);
            ((ViewDataBinding) itemHolder.mDataBinding).getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time, so it reads whatever item sits at
                    // that index when the click happens.
                    onItemClick(mArrayList.get(position), position);
                }
            });
        }
    }

    public abstract void onBindData(T item, int position, D dataBinding);

    /**
     * called when RecyclerView require a ViewHolder. If item type = TYPE_ITEM
     * it will be map with ViewDataBinding which is extends from one of
     * layout present in item_* form.
     * If item type = TYPE_LOADING it will be map with ViewDataBinding which is extends from
     * layout item_load_more.xml
     * This method bind item and give it to ItemViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_ITEM) {
            ViewDataBinding dataBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()),
                    getLayoutResId(), parent, false
            );
            viewHolder = new ItemViewHolder(dataBinding);
        } else if (viewType == TYPE_LOADING) {
            ViewDataBinding dataBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()),
                    R.layout.item_load_more, parent, false
            );
            viewHolder = new LoadMoreHolder(dataBinding);
        }
        // Returns null for any view type other than TYPE_ITEM and TYPE_LOADING.
        return viewHolder;

    }

    /**
     * handle click on item and give data and position in parameter
     *
     * @param data     data of item
     * @param position position of item in recyclerview
     */
    public abstract void onItemClick(T data, int position);

    /**
     * delete the loading item at the given index. It will invoke
     * notify function to delete item in that position
     *
     * @param index index of last position
     */
    public void removeLoadMoreItem(final int index) {
        // The bound is checked at call time. The posted removal only checks that the list is
        // non-empty.
        if (isValidPos(index)) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if (mArrayList != null && mArrayList.size() > 0) {
                        mArrayList.remove(index);
                        notifyItemRemoved(index);
                        notifyItemRangeChanged(index, mArrayList.size());
                    }
                }
            });
        }
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setMoreDataAvailable(boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }

    public void updateList(List<T> datas) {
        // Copies into the existing list, unlike addItems, which swaps the reference. That list
        // must support clear and addAll.
        mArrayList.clear();
        mArrayList.addAll(datas);
        notifyDataSetChanged();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public class LoadMoreHolder extends RecyclerView.ViewHolder {
        public D mDataBindingLoadMore;

        public LoadMoreHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            // Unchecked cast. D must be a type that the inflated load-more binding can be cast to.
            mDataBindingLoadMore = (D) binding;
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public D mDataBinding;

        public ItemViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            // Unchecked cast. D must match the binding class of getLayoutResId().
            mDataBinding = (D) binding;
        }
    }
}
