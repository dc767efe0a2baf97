/*
 * Binds Channel items into item_channel rows showing the symbol, a thumbnail text and an image,
 * plus a favourite toggle for rows that are not categories. Row taps and favourite taps go to an
 * optional OnClickChannelItem listener. removeItem deletes a row from the same list object handed
 * to the superclass, on a later Handler pass.
 */
package com.norrolin.vietradio.app.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.norrolin.vietradio.R;
import com.norrolin.vietradio.app.common.utils.CommonUtils;
import com.norrolin.vietradio.data.model.Channel;
import com.norrolin.vietradio.databinding.ItemChannelBinding;

import java.util.List;

import torsaren.mylibrary.adapter.genericadapter.GenericBaseAdapter;

public class ChannelsAdapter extends GenericBaseAdapter<Channel, ItemChannelBinding> {
    /**
     * The same list object passed to the superclass constructor; removeItem changes it in place.
     */
    public List<Channel> channelList;
    public Context context;
    public OnClickChannelItem onClickChannelItem;

    /**
     * Callbacks for the two tap targets of a row; the position passed is the one given when the
     * row was bound.
     */
    public interface OnClickChannelItem {
        void onClickChannel(Channel channel, int position);

        void onClickFavourite(Channel channel, int position);
    }

    public ChannelsAdapter(Context context, List<Channel> channelList) {
        super(context, channelList);
        this.context = context;
        this.channelList = channelList;
    }

    /**
     * Checks against the current size, so for 3 items it accepts 0 to 2 and rejects -1 and 3.
     */
    private boolean isValidPos(int pos) {
        return pos >= 0 && pos < this.channelList.size();
    }

    public void removeItem(final int position) {
        // The removal runs in a Runnable posted to a Handler on the calling thread's Looper, so
        // the position is checked against the list size at that later moment, not at call time.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (isValidPos(position)) {
                    channelList.remove(position);
                    notifyItemRemoved(position);
                    // Rebinds rows from the removed index onward so they pick up their new
                    // positions; the count is the size after removal, so removing index 1 of 4
                    // items gives the range (1, 3).
                    notifyItemRangeChanged(position, channelList.size());
                }
            }
        });
    }

    public void setOnClickChannelItem(OnClickChannelItem onClickChannelItem) {
        this.onClickChannelItem = onClickChannelItem;
    }

    @Override
    public void onBindData(final Channel channel, final int position, ItemChannelBinding holder) {
        // A null item leaves the row's views showing whatever was last bound to them.
        if (channel != null) {
            holder.tvChannel.setText(channel.getSymbol());
            holder.tvThumb.setText(CommonUtils.getNameThumb(channel.getSymbol()));
            // The thumb TextView goes to the image loader together with the icon view.
            CommonUtils.showImageWithGlideDefault(this.context, channel.getChannelEntity(), holder.iconChannel, holder.tvThumb);
            // The early return means category rows never get a favourite listener.
            if (channel.isCategory()) {
                holder.lnlFavourite.setVisibility(View.GONE);
                return;
            }
            // Visibility is set on every bind because reused rows may have been hidden by an
            // earlier category item.
            holder.lnlFavourite.setVisibility(View.VISIBLE);
            if (channel.isFavourite()) {
                CommonUtils.imgSetBackgroundDrawable(this.context, holder.ivFav, R.drawable.ic_fav_item_store);
            } else {
                CommonUtils.imgSetBackgroundDrawable(this.context, holder.ivFav, R.drawable.ic_fav_item_normal);
            }
            // A new listener replaces the old one on each bind and captures this bind's channel
            // and position.
            holder.lnlFavourite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ChannelsAdapter.this.onClickChannelItem != null) {
                        ChannelsAdapter.this.onClickChannelItem.onClickFavourite(channel, position);
                    }
                }
            });
        }
    }

    @Override
    public void onItemClick(Channel item, int position) {
        // Row taps are ignored while no listener is set.
        if (this.onClickChannelItem != null) {
            this.onClickChannelItem.onClickChannel(item, position);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_channel;
    }
}
