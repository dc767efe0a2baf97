/*
 * Holds the three views of the favourites layout, which are an EmptyView, a LinearLayout and a
 * RecyclerView, plus one bound integer. It also provides the entry points that inflate or bind
 * R.layout.fragment_favourite. Overloads that take no component fill in DataBindingUtil's default
 * one and reach ViewDataBinding through the deprecated overloads. A concrete subclass supplies the
 * views and implements setMainFav.
 */
package com.norrolin.vietradio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.vietradio.R;
import com.norrolin.vietradio.app.common.customviews.EmptyView;

public abstract class FragmentFavouriteBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final LinearLayout noChannels;

  @NonNull
  public final RecyclerView rvFavourite;

  /**
   * Bound integer read by getMainFav, public so the implementing subclass can assign it directly.
   */
  @Bindable
  public int mMainFav;

  /**
   * The views are stored exactly as passed; the constructor neither inflates nor checks them.
   */
  public FragmentFavouriteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyView emptyView, LinearLayout noChannels, RecyclerView rvFavourite) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.noChannels = noChannels;
    this.rvFavourite = rvFavourite;
  }

  /**
   * Whether a new value causes a rebind is up to the implementing subclass.
   */
  public abstract void setMainFav(int mainFav);

  public int getMainFav() {
    return mMainFav;
  }

  /**
   * When attachToRoot is false, a non-null root still supplies layout parameters for the inflated
   * view.
   */
  @NonNull
  public static FragmentFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from fragment_favourite.
   */
  public static FragmentFavouriteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFavouriteBinding>inflateInternal(inflater, R.layout.fragment_favourite, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFavouriteBinding>inflateInternal(inflater, R.layout.fragment_favourite, null, false, component);
  }

  /**
   * The cast holds only when view is the root of R.layout.fragment_favourite.
   */
  @Deprecated
  public static FragmentFavouriteBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFavouriteBinding)bind(component, view, R.layout.fragment_favourite);
  }
}
