/*
 * Holds the views of the channel-list layout, including a nested LayoutBackBinding for an included
 * layout. It provides inflate and bind entry points for R.layout.fragment_channel_list. Overloads
 * that take no component fill in DataBindingUtil's default one and call the deprecated overloads,
 * which do the work through ViewDataBinding. FragmentChannelListBindingImpl supplies each view and
 * the included binding through the constructor and implements setRadioChannelList.
 */
package com.norrolin.vietradio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.norrolin.vietradio.R;
import com.norrolin.vietradio.app.common.customviews.EmptyView;

public abstract class FragmentChannelListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btChannelBackBottom;

  @NonNull
  public final EmptyView emptyView;

  /**
   * This is the binding of the included layout, not a plain view, and the included layout's views
   * are reached through it.
   */
  @NonNull
  public final LayoutBackBinding incLayoutBack;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView rvRadioChannel;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  /**
   * Bound integer, assigned directly by FragmentChannelListBindingImpl's setter.
   */
  @Bindable
  public int mRadioChannelList;

  public FragmentChannelListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btChannelBackBottom, EmptyView emptyView, LayoutBackBinding incLayoutBack,
      NestedScrollView nestedScrollView, RecyclerView rvRadioChannel,
      ShimmerFrameLayout shimmerViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btChannelBackBottom = btChannelBackBottom;
    this.emptyView = emptyView;
    this.incLayoutBack = incLayoutBack;
    // Registers the included binding as a child, so that a rebind the child requests is routed
    // through this binding. It must run after the field is assigned, because it reads the field.
    setContainedBinding(this.incLayoutBack);
    this.nestedScrollView = nestedScrollView;
    this.rvRadioChannel = rvRadioChannel;
    this.shimmerViewContainer = shimmerViewContainer;
  }

  /**
   * FragmentChannelListBindingImpl only stores the value and updates no view.
   */
  public abstract void setRadioChannelList(int radioChannelList);

  public int getRadioChannelList() {
    return mRadioChannelList;
  }

  /**
   * When attachToRoot is false, a non-null root still supplies layout parameters for the inflated
   * view.
   */
  @NonNull
  public static FragmentChannelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChannelListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from fragment_channel_list, including its included layout.
   */
  public static FragmentChannelListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChannelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChannelListBinding>inflateInternal(inflater, R.layout.fragment_channel_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentChannelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChannelListBinding>inflateInternal(inflater, R.layout.fragment_channel_list, null, false, component);
  }

  /**
   * The cast holds only when view is the root of R.layout.fragment_channel_list.
   */
  @Deprecated
  public static FragmentChannelListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentChannelListBinding)bind(component, view, R.layout.fragment_channel_list);
  }
}
