/*
 * Declares the search-channel fragment's views, including a nested binding for the top search bar,
 * plus a bindable int, with static inflate and bind factories. The factories route through
 * ViewDataBinding with R.layout.fragment_search_channel and fall back to DataBindingUtil's default
 * component when none is given. A subclass implements setMainSearch.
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

import com.norrolin.vietradio.R;
import com.norrolin.vietradio.app.common.customviews.EmptyView;

public abstract class FragmentSearchChannelBinding extends ViewDataBinding {
  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final LayoutSearchTopBinding incLayoutSearch;

  @NonNull
  public final RecyclerView rvChannelSearch;

  /**
   * Backs getMainSearch, and only the subclass setter writes it.
   */
  @Bindable
  public int mMainSearch;

  public FragmentSearchChannelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyView emptyView, LayoutSearchTopBinding incLayoutSearch,
      RecyclerView rvChannelSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.incLayoutSearch = incLayoutSearch;
    // Registering the search bar binding as contained makes this binding its parent. The search
    // bar's rebind requests then go through this binding's scheduling.
    setContainedBinding(this.incLayoutSearch);
    this.rvChannelSearch = rvChannelSearch;
  }

  public abstract void setMainSearch(int MainSearch);

  public int getMainSearch() {
    return mMainSearch;
  }

  @NonNull
  public static FragmentSearchChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated layout is added to root right away.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSearchChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns the binding created for it. The cast is checked only when
    // the result is used as this type.
    return ViewDataBinding.<FragmentSearchChannelBinding>inflateInternal(inflater, R.layout.fragment_search_channel, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSearchChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchChannelBinding>inflateInternal(inflater, R.layout.fragment_search_channel, null, false, component);
  }

  public static FragmentSearchChannelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchChannelBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that has already been inflated. A view from another layout makes the cast throw
    // ClassCastException.
    return (FragmentSearchChannelBinding)bind(component, view, R.layout.fragment_search_channel);
  }
}
