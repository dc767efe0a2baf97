/*
 * Declares the views of one channel list item, meaning its image card, icon, favourite toggle, row
 * container and two texts, along with a bindable int. Static factories inflate
 * R.layout.item_channel or bind an existing view through ViewDataBinding. The overloads without a
 * component use DataBindingUtil's default one. A subclass provides setItemChannel.
 */
package com.norrolin.vietradio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrolin.vietradio.R;

public abstract class ItemChannelBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardViewImg;

  @NonNull
  public final ImageView iconChannel;

  @NonNull
  public final ImageView ivFav;

  @NonNull
  public final LinearLayout lnlFavourite;

  @NonNull
  public final LinearLayout lnlItem;

  @NonNull
  public final TextView tvChannel;

  @NonNull
  public final TextView tvThumb;

  /**
   * Read by getItemChannel and written only by the subclass setter.
   */
  @Bindable
  public int mItemChannel;

  public ItemChannelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardViewImg, ImageView iconChannel, ImageView ivFav, LinearLayout lnlFavourite,
      LinearLayout lnlItem, TextView tvChannel, TextView tvThumb) {
    // _localFieldCount sizes the base class's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewImg = cardViewImg;
    this.iconChannel = iconChannel;
    this.ivFav = ivFav;
    this.lnlFavourite = lnlFavourite;
    this.lnlItem = lnlItem;
    this.tvChannel = tvChannel;
    this.tvThumb = tvThumb;
  }

  public abstract void setItemChannel(int itemChannel);

  public int getItemChannel() {
    return mItemChannel;
  }

  @NonNull
  public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For list rows, pass the parent group with attachToRoot false, so the layout parameters come
    // from the parent without the row being added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_channel and returns the binding created for it, with the
    // component passed through.
    return ViewDataBinding.<ItemChannelBinding>inflateInternal(inflater, R.layout.item_channel, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root uses default layout parameters and stays detached.
    return ViewDataBinding.<ItemChannelBinding>inflateInternal(inflater, R.layout.item_channel, null, false, component);
  }

  public static ItemChannelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChannelBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a row view that was inflated earlier. A view from another layout causes
    // ClassCastException.
    return (ItemChannelBinding)bind(component, view, R.layout.item_channel);
  }
}
