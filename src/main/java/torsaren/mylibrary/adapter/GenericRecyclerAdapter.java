/*
 * Runs a paged list in which a null entry stands for a footer row that shows either a progress bar
 * or a status text. A scroll listener finds the end of the list while the user scrolls down,
 * appends the footer, and asks the listener for page mPageNumber. isLoading then blocks further
 * requests until setLoaded removes the footer, appends the new page and advances the page number.
 * setNoMoreData and setNoInternet turn the footer into a text row. The RecyclerView must already
 * have a LinearLayoutManager when this adapter is built.
 */
package torsaren.mylibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.mylibrary.R;

import java.util.ArrayList;

public abstract class GenericRecyclerAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {

    public static final int LOADING = -2;
    /**
     * Both view types are negative. getItemViewType maps each null entry to LOADING and every
     * other entry to CONTENT.
     */
    public static final int CONTENT = -1;
    public final static String TAG = "GenericRecyclerAdapter";
    public final Context mContext;
    public final LinearLayoutManager linearLayoutManager;
    /**
     * The footer views are shared. Each new LoaderViewHolder overwrites these fields, and
     * onBindViewHolder styles them instead of the holder it is passed.
     */
    public ProgressBar mProgressBar;
    public TextView mTextView;
    public ArrayList<T> mArrayList;
    /**
     * This flag decides whether the footer shows the progress bar (true) or mText (false).
     */
    public boolean isMoreDataAvailable = true;
    public LoadMoreListener mOnLoadMoreListener;
    /**
     * The page number starts at 1, is passed to onLoadMore, and goes up by one on each setLoaded.
     */
    public int mPageNumber = 1;
    public int mVisibleItemCount, mLastVisibleItem, mTotalItemCount;
    public boolean isLoading;
    public String mText = "";

    public GenericRecyclerAdapter(Context context, ArrayList<T> arrayList, RecyclerView recyclerView) {
        mContext = context;
        mArrayList = arrayList;
        // The cast requires a LinearLayoutManager, and the RecyclerView must have one before this
        // constructor runs.
        linearLayoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls can start a load.
                if (dy > 0) {
                    mVisibleItemCount = linearLayoutManager.getChildCount();
                    mTotalItemCount = linearLayoutManager.getItemCount();
                    mLastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                    if (!isLoading) {
                        // A load starts once this sum reaches the item count. For example, 5
                        // children with last visible position 15 reach a total of 20.
                        if ((mVisibleItemCount + mLastVisibleItem) >= mTotalItemCount) {
                            if (mOnLoadMoreListener != null) {
                                // The null footer is added at once, so getItemViewType sees it.
                                // The notification is posted so that it runs after the scroll
                                // callback returns, because RecyclerView can reject adapter
                                // changes made inside one.
                                mArrayList.add(null);
                                recyclerView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        notifyItemInserted(getLastIndex());
                                        mOnLoadMoreListener.onLoadMore(mPageNumber);
                                    }
                                });

                            }
                            // This flag is set even when no listener is registered. It stops
                            // further checks until setLoaded clears it.
                            isLoading = true;
                        }
                    }
                }
            }
        });
    }

    private int getLastIndex() {
        return mArrayList.size() - 1;
    }

    private void setFooterText(String text) {
        mText = text;
        // If the last entry is null, a footer already exists, so it is switched to text and
        // redrawn. Otherwise a footer is appended and the method calls itself once, which then
        // takes this first branch.
        if (mArrayList.get(getLastIndex()) == null) {
            isMoreDataAvailable = false;
            notifyItemChanged(getLastIndex());
        } else {
            isMoreDataAvailable = true;
            mArrayList.add(null);
            notifyItemInserted(getLastIndex());
            setFooterText(text);
        }
    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (mArrayList.get(position) == null) {
            return LOADING;
        }
        return CONTENT;
    }

    @SuppressWarnings("unused")
    public int getPageNumber() {
        return mPageNumber;
    }

    public abstract void onBindItemViewHolder(VH viewHolder, T item, int pos);

    @Override
    public void onBindViewHolder(VH viewHolder, int position) {
        // Footer rows show either the progress bar or the text, depending on isMoreDataAvailable.
        if (viewHolder instanceof LoaderViewHolder) {
            if (isMoreDataAvailable) {
                mProgressBar.setVisibility(View.VISIBLE);
                mTextView.setVisibility(View.GONE);
                mTextView.setText("");
            } else {
                mProgressBar.setVisibility(View.GONE);
                mTextView.setVisibility(View.VISIBLE);
                mTextView.setText(mText);
            }
        } else {
            onBindItemViewHolder(viewHolder, mArrayList.get(position), position);
        }

    }

    public abstract VH onCreateItemViewHolder(ViewGroup viewGroup, int viewType, LayoutInflater layoutInflater);

    @Override
    public VH onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        VH vh = null;
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // Any other view type leaves vh as null.
        switch (viewType) {
            case LOADING:
                View view = layoutInflater.inflate(R.layout.layout_footer_view, viewGroup, false);
                vh = (VH) new LoaderViewHolder<VH>(view);
                break;
            case CONTENT:
                vh = onCreateItemViewHolder(viewGroup, viewType, layoutInflater);
                break;
        }
        return vh;
    }


    @SuppressWarnings("unused")
    public void resetAdapter() {
        if (mArrayList != null) {
            isMoreDataAvailable = true;
            mArrayList.clear();
            this.notifyDataSetChanged();
            // Resetting the page to 1 makes the next setLoaded skip the footer removal.
            setPageNumber(1);
        }
    }

    public void setLoaded(ArrayList<T> moreData) {
        if (isLoading) {
            // When a page after the first has been loading, the last entry is the footer. Once it
            // is removed, the size equals its old index. For example, with 11 entries and the
            // footer at 10, position 10 is announced as removed.
            if (mPageNumber != 1) {
                mArrayList.remove(getLastIndex());
                notifyItemRemoved(mArrayList.size());
            }
        }
        // The insert position is read after the footer is removed. For example, 10 items plus 5
        // new ones give an inserted range of positions 10 to 14.
        int positionStart = getItemCount();
        mArrayList.addAll(moreData);
        try {
            notifyItemRangeInserted(positionStart, moreData.size());
        } catch (Exception e) {
            e.printStackTrace();
            // If the range notification throws, the whole list is refreshed instead.
            notifyDataSetChanged();
        }
        isLoading = false;
        mPageNumber++;
    }

    @SuppressWarnings("unused")
    public void setNoInternet() {
        // These strings are shown as the footer text exactly as written.
        setFooterText("no_internet_connection");
    }

    public void setNoMoreData() {
        setFooterText("no_more_data");
    }

    public void setOnLoadMoreListener(LoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    public void setPageNumber(int pageNumber) {
        this.mPageNumber = pageNumber;
    }

    @SuppressWarnings("unused")
    public interface LoadMoreListener {
        void onLoadMore(int pageNumber);
    }

    public class LoaderViewHolder<VH> extends RecyclerView.ViewHolder {

        public LoaderViewHolder(View itemView) {
            super(itemView);
            // The holder stores its views in the fields of the outer adapter, not in itself.
            mProgressBar = itemView.findViewById(R.id.progressBar);
            mTextView = itemView.findViewById(R.id.footerTextView);
        }
    }

}
