/*
 * Supplies ChannelEntity items to an AdapterView as item_coverflow_view cells, each showing a
 * thumbnail text from the entity's symbol and an image loaded with rounded corners. Cells are
 * recycled through a ViewHolder stored in the view's tag, so the layout is inflated and its
 * children looked up only for new cells.
 */
package com.norrolin.vietradio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolin.vietradio.R;
import com.norrolin.vietradio.app.common.utils.CommonUtils;
import com.norrolin.vietradio.data.model.ChannelEntity;

import java.util.ArrayList;
import java.util.List;

public class CoverFlowAdapter extends BaseAdapter {
    public Context mContext;
    public List<ChannelEntity> mData;

    public CoverFlowAdapter(Context context, List<ChannelEntity> data) {
        // The empty list is replaced at once by data, which may be null; getCount and getItem both
        // allow for that.
        this.mData = new ArrayList<>(0);
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no cells are requested.
        if (this.mData != null) {
            return this.mData.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (this.mData != null) {
            return this.mData.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay with an item when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View rowView, ViewGroup parent) {
        View itemView;
        if (rowView == null) {
            itemView = ((LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_coverflow_view, null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.image = itemView.findViewById(R.id.image);
            viewHolder.tvThumb = itemView.findViewById(R.id.tv_thumb);
            itemView.setTag(viewHolder);
        } else {
            itemView = rowView;
        }
        // A reused view still carries the holder that was attached when it was first inflated.
        ViewHolder holder = (ViewHolder) itemView.getTag();
        ChannelEntity entity = this.mData.get(position);
        // A null entity leaves whatever the recycled cell last showed.
        if (entity != null) {
            holder.tvThumb.setText(CommonUtils.getNameThumb(entity.getSymbol()));
            CommonUtils.showImageWithGlideRoundedCorners(this.mContext, entity, holder.image, holder.tvThumb);
        }
        return itemView;
    }

    /**
     * Caches the two child views of a cell so findViewById runs once per inflated view.
     */
    public static class ViewHolder {
        public ImageView image;
        public TextView tvThumb;

        public ViewHolder() {
        }
    }
}
