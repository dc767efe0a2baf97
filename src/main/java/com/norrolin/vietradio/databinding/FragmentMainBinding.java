/*
 * Declares the typed view fields for the fragment_main layout and the static entry points that
 * inflate or bind it. Each inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * bind with R.layout.fragment_main. That call creates the concrete subclass, which passes the
 * looked-up views into this constructor. The included bottom-play layout arrives as its own
 * binding, incLayoutPlay. The int variable mMainFragment is exposed through an abstract setter and
 * a plain getter.
 */
package com.norrolin.vietradio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norrolin.vietradio.R;

public abstract class FragmentMainBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout activityMain;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  /**
   * Binding of an included layout, not a plain view; the included views are reached through its
   * own fields.
   */
  @NonNull
  public final LayoutBottomPlayBinding incLayoutPlay;

  @NonNull
  public final RelativeLayout layoutBannerRoot;

  @NonNull
  public final RelativeLayout layoutBannerView;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Written by the subclass's setMainFragment and read back by getMainFragment.
   */
  @Bindable
  public int mMainFragment;

  /**
   * The parameter order is the order in which the concrete subclass must pass its looked-up views.
   * Swapping the three same-typed RelativeLayouts would still compile.
   */
  public FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout activityMain, BottomNavigationView bottomNavigation,
      LayoutBottomPlayBinding incLayoutPlay, RelativeLayout layoutBannerRoot,
      RelativeLayout layoutBannerView, View viewBottom, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityMain = activityMain;
    this.bottomNavigation = bottomNavigation;
    this.incLayoutPlay = incLayoutPlay;
    // Links the included binding to this one so its rebinds are driven from here. It must follow
    // the field assignment, because it reads that field.
    setContainedBinding(this.incLayoutPlay);
    this.layoutBannerRoot = layoutBannerRoot;
    this.layoutBannerView = layoutBannerView;
    this.viewBottom = viewBottom;
    this.viewpager = viewpager;
  }

  public abstract void setMainFragment(int mainFragment);

  public int getMainFragment() {
    return mMainFragment;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the new root comes back detached and gets no
    // layout params from a parent.
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, null, false, component);
  }

  public static FragmentMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_main layout; the library's generic result
    // is cast to this type.
    return (FragmentMainBinding)bind(component, view, R.layout.fragment_main);
  }
}
