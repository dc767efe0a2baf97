/*
 * Declares the typed fields and the inflate and bind entry points for the
 * fragment_music_channels_category layout. Each overload routes to inflateInternal or bind with
 * that layout id. That call builds the concrete subclass, which passes its views into this
 * constructor. The search bar is an included layout held as its own binding. One int variable,
 * mMainMusic, is declared with an abstract setter and a getter.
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

public abstract class FragmentMusicChannelsCategoryBinding extends ViewDataBinding {
  @NonNull
  public final EmptyView emptyView;

  /**
   * Binding of the included search layout, not a view; its views are reached through its own
   * fields.
   */
  @NonNull
  public final LayoutSearchTopBinding incLayoutSearch;

  @NonNull
  public final RecyclerView rvMusicChannel;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  /**
   * Written by the subclass's setMainMusic and returned unchanged by getMainMusic.
   */
  @Bindable
  public int mMainMusic;

  public FragmentMusicChannelsCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmptyView emptyView, LayoutSearchTopBinding incLayoutSearch,
      RecyclerView rvMusicChannel, ShimmerFrameLayout shimmerViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.incLayoutSearch = incLayoutSearch;
    // Links the included binding to this one, after the field is assigned, so that its rebinds go
    // through this binding.
    setContainedBinding(this.incLayoutSearch);
    this.rvMusicChannel = rvMusicChannel;
    this.shimmerViewContainer = shimmerViewContainer;
  }

  public abstract void setMainMusic(int mainMusic);

  public int getMainMusic() {
    return mMainMusic;
  }

  @NonNull
  public static FragmentMusicChannelsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMusicChannelsCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMusicChannelsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMusicChannelsCategoryBinding>inflateInternal(inflater, R.layout.fragment_music_channels_category, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMusicChannelsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root is returned detached, with no layout
    // params from a parent.
    return ViewDataBinding.<FragmentMusicChannelsCategoryBinding>inflateInternal(inflater, R.layout.fragment_music_channels_category, null, false, component);
  }

  public static FragmentMusicChannelsCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMusicChannelsCategoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout; the library's result is cast to this type.
    return (FragmentMusicChannelsCategoryBinding)bind(component, view, R.layout.fragment_music_channels_category);
  }
}
