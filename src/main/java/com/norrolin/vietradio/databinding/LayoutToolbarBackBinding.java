/*
 * Gives typed access to the five views of the layout_toolbar_back layout and holds one bindable
 * int. Instances come from the static inflate methods, which build a new view tree from that
 * layout, or from bind, which wraps a tree inflated elsewhere. Either way ViewDataBinding hands
 * the found views to the constructor, which stores them in final fields. The int is read through
 * the getter and stored by the subclass.
 */
package com.norrolin.vietradio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrolin.vietradio.R;

public abstract class LayoutToolbarBackBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBtnBack;

  /**
   * Typed only as View, so callers can set size, colour or visibility but need a cast for anything
   * more specific.
   */
  @NonNull
  public final View statusBarBackground;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarShadow;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  public int mLayoutToolbarBack;

  public LayoutToolbarBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBtnBack, View statusBarBackground, Toolbar toolbar, View toolbarShadow,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBtnBack = ivBtnBack;
    this.statusBarBackground = statusBarBackground;
    this.toolbar = toolbar;
    this.toolbarShadow = toolbarShadow;
    this.tvTitle = tvTitle;
  }

  public abstract void setLayoutToolbarBack(int layoutToolbarBack);

  public int getLayoutToolbarBack() {
    return mLayoutToolbarBack;
  }

  @NonNull
  public static LayoutToolbarBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, so the non-deprecated call reaches the same
    // inflation as the deprecated one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutToolbarBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutToolbarBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutToolbarBackBinding>inflateInternal(inflater, R.layout.layout_toolbar_back, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutToolbarBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, leaving the returned root unattached.
    return ViewDataBinding.<LayoutToolbarBackBinding>inflateInternal(inflater, R.layout.layout_toolbar_back, null, false, component);
  }

  public static LayoutToolbarBackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutToolbarBackBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutToolbarBackBinding)bind(component, view, R.layout.layout_toolbar_back);
  }
}
