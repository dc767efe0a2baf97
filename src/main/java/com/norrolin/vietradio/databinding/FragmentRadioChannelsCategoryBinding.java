/*
 * Declares the view fields and the bindable int for the radio-channel-category fragment layout,
 * and offers static factories that either inflate that layout or bind an existing view. Every
 * factory funnels into ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_radio_channels_category. The overloads without a component fill in
 * DataBindingUtil's default component. A subclass supplies setRadioChannelCategory.
 */
package com.norrolin.vietradio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.norrolin.vietradio.R;
import com.norrolin.vietradio.app.common.customviews.EmptyView;

public abstract class FragmentRadioChannelsCategoryBinding extends ViewDataBinding {
  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final RecyclerView rvRadioChannel;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  /**
   * Holds the value last given to setRadioChannelCategory, and getRadioChannelCategory returns it.
   */
  @Bindable
  public int mRadioChannelCategory;

  public FragmentRadioChannelsCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmptyView emptyView, RecyclerView rvRadioChannel,
      ShimmerFrameLayout shimmerViewContainer) {
    // _localFieldCount sizes the table of observed fields that the base class keeps for change
    // tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.rvRadioChannel = rvRadioChannel;
    this.shimmerViewContainer = shimmerViewContainer;
  }

  public abstract void setRadioChannelCategory(int radioChannelCategory);

  public int getRadioChannelCategory() {
    return mRadioChannelCategory;
  }

  @NonNull
  public static FragmentRadioChannelsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. When attachToRoot is true, the inflated layout is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRadioChannelsCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRadioChannelsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it. The cast is
    // checked only when the result is used as this type.
    return ViewDataBinding.<FragmentRadioChannelsCategoryBinding>inflateInternal(inflater, R.layout.fragment_radio_channels_category, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentRadioChannelsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view
    // somewhere itself.
    return ViewDataBinding.<FragmentRadioChannelsCategoryBinding>inflateInternal(inflater, R.layout.fragment_radio_channels_category, null, false, component);
  }

  public static FragmentRadioChannelsCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRadioChannelsCategoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast fails with ClassCastException if the view belongs to a different layout's binding.
    return (FragmentRadioChannelsCategoryBinding)bind(component, view, R.layout.fragment_radio_channels_category);
  }
}
