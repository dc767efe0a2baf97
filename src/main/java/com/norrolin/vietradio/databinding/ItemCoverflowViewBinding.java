/*
 * Holds typed references to the views of the item_coverflow_view layout, along with one bindable
 * int. Its static entry points either inflate that layout or attach to a view that is already
 * inflated. Every bind and inflate overload ends in the ViewDataBinding helpers bind or
 * inflateInternal, passing R.layout.item_coverflow_view so the library can choose the concrete
 * binding for that layout. The overloads without a component argument pass DataBindingUtil's
 * default component. The view fields are fixed once the constructor runs, while the int changes
 * only through the abstract setter that a subclass supplies.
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

public abstract class ItemCoverflowViewBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardViewImg;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout lnlItem;

  @NonNull
  public final TextView tvThumb;

  /**
   * Backing value for the layout variable; setItemCoverFlow is the only writer in this code and
   * getItemCoverFlow reads it back unchanged.
   */
  @Bindable
  public int mItemCoverFlow;

  /**
   * The view arguments arrive already looked up by the subclass, in this parameter order, and are
   * stored as-is.
   */
  public ItemCoverflowViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardViewImg, ImageView image, LinearLayout lnlItem, TextView tvThumb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewImg = cardViewImg;
    this.image = image;
    this.lnlItem = lnlItem;
    this.tvThumb = tvThumb;
  }

  public abstract void setItemCoverFlow(int itemCoverFlow);

  public int getItemCoverFlow() {
    return mItemCoverFlow;
  }

  public static ItemCoverflowViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCoverflowViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for the view, and the cast
    // relies on that class extending this one.
    return (ItemCoverflowViewBinding)bind(component, view, R.layout.item_coverflow_view);
  }

  @NonNull
  public static ItemCoverflowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCoverflowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCoverflowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root serves only for layout parameters and the inflated view is not
    // added to it.
    return (ItemCoverflowViewBinding)inflateInternal(inflater, R.layout.item_coverflow_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemCoverflowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemCoverflowViewBinding)inflateInternal(inflater, R.layout.item_coverflow_view, null, false, component);
  }
}
